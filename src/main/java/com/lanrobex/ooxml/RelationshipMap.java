/*
 * Holds a package's relationships by id, either read from a relationships part or added in code.
 * parse runs a namespace-aware SAX reader whose content handler starts as
 * RelationshipsRootHandler. Once the root element passes its check, that handler switches the
 * reader to RelationshipHandler, which stores each child. addRelationship generates new ids that
 * avoid every existing one, and findTargetByType searches the stored relationships.
 */
package com.lanrobex.ooxml;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class RelationshipMap
{

	public RelationshipMap() {

	}

	public RelationshipMap(ContentPackage pkg) throws Exception {

		this();
		// The package-level relationships are read from "_rels/.rels" at the root of the package.
		try (InputStream s = pkg.getInputStream(pkg.getEntry("_rels/.rels"))) {
			parse(s);
		}
	}

	/**
	 * Each call builds a new reader but adds to the same map, so an id repeated across two parsed
	 * streams is also rejected.
	 */
	public final void parse(InputStream s) throws Exception {
		final InputSource i = new InputSource(s);
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		// The handlers match elements by namespace URI and local name.
		factory.setNamespaceAware(true);
		this.xmlReader = factory.newSAXParser().getXMLReader();
		disableExternalEntities(xmlReader);
		// relationshipHandler has to exist before parsing starts, because the root handler
		// installs it on the reader in the middle of the parse.
		relationshipHandler = new RelationshipHandler();
		RelationshipsRootHandler handler = new RelationshipsRootHandler();
		xmlReader.setContentHandler(handler);
		xmlReader.parse(i);
	}

	/**
	 * Relationship parts never need external entities; readers that do not
	 * know these features keep their defaults.
	 */
	private static void disableExternalEntities(XMLReader reader) {
		try {
			// If the first feature is refused, the second is not attempted.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException e) {
			// feature not supported by this reader
		}
	}

	/**
	 * Keyed by relationship id and shared by parse and addRelationship.
	 */
	public Map<String, Relationship3> relationships = new HashMap<String, Relationship3>();

	XMLReader xmlReader;

	RelationshipHandler relationshipHandler;

	/**
	 * Accepts the root element and hands the children to {@link RelationshipHandler}.
	 */
	final class RelationshipsRootHandler extends DefaultHandler
	{

		public RelationshipsRootHandler() {

		}

		@Override
		public final void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			// The root must be Relationships in the package relationships namespace. Anything else
			// throws, with the tag and namespace in the message.
			if ("Relationships".compareTo(localName) != 0
					|| "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) != 0) {
				throw new ParseException3((new StringBuilder()).append("TAG : ").append(localName).append("\nNS : ").append(uri).append("\n").toString());
			}
			else {
				// From here on the reader sends every later event to relationshipHandler, so this
				// handler sees only the root.
				xmlReader.setContentHandler(relationshipHandler);
				return;
			}
		}

	}

	/**
	 * Reads each relationship element; duplicate ids are rejected.
	 */
	final class RelationshipHandler extends DefaultHandler
	{

		RelationshipHandler() {

		}

		@Override
		public final void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			// Only start events are handled, so end tags and text are ignored. Every child must be
			// a Relationship in the same namespace.
			if ("Relationship".compareTo(localName) != 0
					|| "http://schemas.openxmlformats.org/package/2006/relationships".compareTo(uri) != 0) {
				throw new ParseException3((new StringBuilder()).append("TAG : ").append(localName).append("\nNS : ").append(uri).append("\n").toString());
			}
			else {
				final Relationship3 r = new Relationship3(attributes);
				if (relationships.containsKey(r.id)) {
					throw new ParseException3();
				}
				else {
					relationships.put(r.id, r);
					return;
				}
			}
		}

	}

	/**
	 * Adds a relationship under the first free "rId" number.
	 */
	@Nonnull
	public final Relationship3 addRelationship(String type, String target, String targetMode) {

		String id;
		// The counter persists across calls, so it only grows. For example, with rId1 and rId2
		// already parsed, the first call tries rId1 and rId2 and returns rId3, and the next call
		// starts at rId4.
		do {
			++nextIdCounter;
			id = "rId" + nextIdCounter;
		}
		while (relationships.get(id) != null);
		Relationship3 r = new Relationship3(id, type, new Target(target), targetMode);
		relationships.put(id, r);
		return r;
    }

	private int nextIdCounter = 0;

	@Nullable
	public final String findTargetByType(String type) {

		// HashMap order is unspecified, so when several entries match, the one returned is not
		// predictable.
		for (Relationship3 r : relationships.values()) {
			if (r.type.matches(type))
				return r.target;
		}
		return null;
	}

	@Override
	public String toString() {

		final StringBuilder res = new StringBuilder();
		res.append("<Relationships>\n");
		// Entries appear in the map's unspecified order.
		for (Relationship3 r : relationships.values()) {
			res.append('\t');
			res.append(r);
			res.append('\n');
		}
		res.append("</Relationships>");
		return res.toString();
	}

}
