/*
 * Loads the package relationships part for one source part and keeps its entries by id. load opens
 * the part's _rels entry in the ContentPackage and runs a namespace-aware SAX parse. In that
 * parse, RootHandler checks the root element and then sets RelationshipHandler as the reader's
 * content handler, and RelationshipHandler turns each Relationship element into an entry through
 * addRelationship. The largest numeric rId suffix seen is tracked so createImageRel and createRel
 * can add entries with fresh ids. writeTo emits every entry through an XmlWriter.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.zip.ZipEntry;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class Relationships implements Serializable {

	final class RootHandler extends DefaultHandler {

	    @Override
	    public final void startElement(final String uri, final String localName, final String name, final Attributes attributes) throws SAXException {
	        if (("Relationships".compareTo(localName) == 0) && ("http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0)) {
	            // After the swap, elements reported later are handled by RelationshipHandler,
	            // which only accepts Relationship.
	            Relationships.this.xmlReader.setContentHandler(Relationships.this.relHandler);
	        } else {
	            // Any other root element or namespace stops the parse with the tag and namespace
	            // in the message.
	            throw new ParseException3("TAG : " + localName + "\nNS : " + uri + "\n");
	        }
	    }
	}

	final class RelationshipHandler extends DefaultHandler {
	    @Override
	    public final void startElement(final String uri, final String localName, final String name, final Attributes attributes) throws SAXException {
	        // Every later element must be a Relationship in the same namespace; anything else
	        // throws.
	        if (("Relationship".compareTo(localName) == 0) && ("http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) == 0)) {
	            Relationships.this.addRelationship(attributes);
	        } else {
	            throw new ParseException3("TAG : " + localName + "\nNS : " + uri + "\n");
	        }
	    }
	}

	protected String fileName;

	/**
	 * Built as rootDir + "_rels/" + fileName + ".rels". For example, rootDir "word/" and fileName
	 * "document.xml" give "word/_rels/document.xml.rels", so rootDir is expected to end with a
	 * slash.
	 */
	protected String relsPath;

	protected String rootDir;

	/**
	 * Keyed by relationship id. putRelationship rejects a duplicate id from the file, while the
	 * create methods rely on nextId for uniqueness.
	 */
	protected HashMap<String, Relationship3> relationships;

	/**
	 * These fields are transient, so they are not serialized; load creates both again.
	 */
	protected transient XMLReader xmlReader;

	protected transient RelationshipHandler relHandler;

	/**
	 * The highest N seen in an id of the form rIdN; nextId adds one to it.
	 */
	protected int maxRelId;

	public Relationships(@Nonnull String rootDir, @Nonnull String fileName) {
	    // reset runs first, so a new instance starts with an empty map and a counter of zero.
	    this.reset();
	    this.rootDir = rootDir;
	    this.fileName = fileName;
	    this.relsPath = rootDir + "_rels/" + fileName + ".rels";
	}

	protected void reset() {
	    this.maxRelId = 0;
	    this.relationships = new HashMap<String, Relationship3>();
	}

	public final void load(ContentPackage pack) throws Exception {
	    String target = this.relsPath;
	    if (target.startsWith("/")) {
	        // The entry is looked up without a leading slash: "/word/_rels/x.rels" becomes
	        // "word/_rels/x.rels".
	        target = target.substring(1);
	    }
	    ZipEntry ze = pack.getEntry(target);
	    if (null == ze) {
	        // A missing part is reported with MissingPartException, separate from the
	        // ParseException3 used for bad content.
	        throw new MissingPartException();
	    }

	    InputStream st = pack.getInputStream(ze);

	    SAXParserFactory factory = SAXParserFactory.newInstance();
	    // The handlers match elements by namespace URI and local name.
	    factory.setNamespaceAware(true);
	    this.xmlReader = factory.newSAXParser().getXMLReader();
	    // Relationship parts never need external entities
	    this.xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    this.xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    this.relHandler = new Relationships.RelationshipHandler();

	    RootHandler rhand = new RootHandler();

	    // The parse starts with RootHandler, so the root element is checked before any
	    // Relationship is read.
	    this.xmlReader.setContentHandler(rhand);

	    InputSource isc = new InputSource(st);

	    xmlReader.parse(isc);
	}

	/**
	 * @return the full path of the underlying relationships file.
	 */
	@Nonnull
	public final String getRelsPath() {
		return relsPath;
	}

	protected final void addRelationship(final Attributes attributes) throws ParseException3 {
	    String target = attributes.getValue("Target");
	    if (null == target) {
	        throw new ParseException3();
	    }
	    String type = attributes.getValue("Type");
	    if (null == type) {
	        throw new ParseException3();
	    }
	    String id = attributes.getValue("Id");
	    if (null == id) {
	        throw new ParseException3();
	    }
	    // Target, Type and Id are required, but TargetMode may be null and is passed on unchanged.
	    String targetMode = attributes.getValue("TargetMode");
	    // Track the highest numeric rId so generated ids do not collide
	    if (id.startsWith("rId")) {
	        // For example, "rId12" raises maxRelId to 12 if it was lower. An id such as "rIdX"
	        // fails to parse, the error is ignored and the counter is left as it was.
	        try {
	            int val = Integer.parseInt(id.substring(3));
	            if (val > this.maxRelId) {
	                this.maxRelId = val;
	            }
	        } catch (NumberFormatException _e) {

	        }
	    }

	    putRelationship(target, type, id, targetMode);
	}

	protected void putRelationship(String target, String type, String id, String targetMode) throws ParseException3 {
		Relationship3 rel = new Relationship3(id, target, type, targetMode);
		// A repeated id in the file aborts loading, rather than letting the later entry replace
		// the earlier one.
		if (this.relationships.containsKey(id)) {
			throw new ParseException3("Duplicate : " + id);
		}
		this.relationships.put(id, rel);
	}
	
	private String nextId() {
	    // With maxRelId at 12, this returns "rId13" and leaves the counter at 13, so consecutive
	    // calls never repeat an id.
	    this.maxRelId++;
	    return "rId" + this.maxRelId;
	}

	/**
	 * Create a relationship so that a new asset can be added to this
	 * relationships file. The id generated will be one that isn't already used
	 * within this part.
	 */
	public final Relationship3 createImageRel(@Nonnull String target) {
	    String genId = this.nextId();
	    Relationship3 r = new Relationship3(genId, target, new RelationshipType("officeDocument/2006/relationships/image"), null);
	    this.relationships.put(genId, r);
	    return r;
	}

	/**
	 * Same as {@link #createImageRel} just for other types of relationships.
	 */
	public final Relationship3 createRel(@Nonnull String target, @Nonnull String type) {
	    String genId = this.nextId();
	    Relationship3 r = new Relationship3(genId, target, new RelationshipType(type), null);
	    this.relationships.put(genId, r);
	    return r;
	}

	@Nullable
	public Relationship3 getById(@Nullable String id) throws ParseException3 {
		// A null id returns null without a lookup, and an unknown id also yields null.
		if (null != id) {
			return this.relationships.get(id);
		} else {
			return null;
		}
	}

	@Nullable
	public final String getTarget(@Nullable String id) throws ParseException3 {
		Relationship3 r = this.getById(id);
		if (null != r) {
			return r.target;
		} else {
			return null;
		}
	}

	public void writeTo(@Nonnull XmlWriter out) throws IOException {
		// Entries come out in HashMap iteration order, not in the order they were read or created.
		for (Relationship3 rel : this.relationships.values()) {
			out.writeRelationship(rel);
		}
	}

}
