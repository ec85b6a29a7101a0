package com.lanrobex.ooxml;

import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * The relationships of a Word package: the package relationships (_rels/.rels), those of the main
 * document part (word/_rels/document.xml.rels) and those of other parts (headers, footers) that
 * reference images. Finds the document's parts by relationship type and names new ones.
 */
public class PartRelations {
	static final String TYPES = "officeDocument/2006/relationships/";
	private static final String SCHEMAS = "http://schemas.openxmlformats.org/";
	private static final String CORE_PROPERTIES = "docProps/core.xml";

	private final RelationshipMap packageRels;
	private final DocumentPart3 documentRels;
	private final String documentPart;
	private final String partFolder;
	private final Map<String, PartRelationships> partRels = new HashMap<String, PartRelationships>();

	/** The relationships of a new document: word/document.xml and docProps/core.xml. */
	public PartRelations() {
		packageRels = new RelationshipMap();
		packageRels.addRelationship("word/document.xml", SCHEMAS + TYPES + "officeDocument", null);
		packageRels.addRelationship(CORE_PROPERTIES, SCHEMAS + "package/2006/relationships/metadata/core-properties", null);
		documentPart = "word/document.xml";
		partFolder = "word/";
		documentRels = new DocumentPart3();
	}

	/**
	 * The relationships of a package being read; relationships of types the document part does not
	 * keep in memory go to {@code relationsFile}.
	 */
	public PartRelations(ContentPackage pkg, RandomAccessFile relationsFile) throws Exception {
		packageRels = new RelationshipMap(pkg);
		String main = packageRels.findTargetByType(".*/officeDocument");
		if (main == null) {
			throw new MissingPartException("officeDocument");
		}
		if (main.startsWith("/")) {
			main = main.substring(1);
		}
		documentPart = main;
		int slash = main.lastIndexOf('/') + 1;
		partFolder = main.substring(0, slash);
		DocumentPart3 rels;
		try {
			rels = new DocumentPart3(pkg, partFolder, main.substring(slash), relationsFile);
		} catch (MissingPartException e) {
			// a document part without a relationships part has none
			rels = new DocumentPart3();
		}
		documentRels = rels;
	}

	public RelationshipMap packageRelationships() {
		return packageRels;
	}

	public DocumentPart3 documentRelationships() {
		return documentRels;
	}

	/** The folder of the main document part, "word/". */
	public String partFolder() {
		return partFolder;
	}

	public String documentPart() {
		return documentPart;
	}

	/** The package path of the part a StreamingPart reads: the main document part. */
	public String getPath() {
		return documentPart;
	}

	public String corePropertiesPart() {
		return CORE_PROPERTIES;
	}

	/** A part name relative to the document's folder as a package path. */
	public String resolvePartName(String name) {
		if (name.startsWith("/")) {
			return name.substring(1);
		}
		return name.startsWith(partFolder) ? name : partFolder + name;
	}

	/** The package path of the document's part in slot {@code index} of the known types, or null. */
	public String getTarget(int index) {
		Relationship3 r = documentRels.relationsByIndex.get(index);
		return r == null ? null : resolvePartName(r.target);
	}

	public String findFontTablePart() {
		return getTarget(0);
	}

	public String getFontTableTarget() {
		return findFontTablePart();
	}

	public String findStylesPart() {
		return getTarget(1);
	}

	public String findThemePart() {
		return getTarget(2);
	}

	public String findNumberingPart() {
		return getTarget(3);
	}

	public String findCommentsPart() {
		return getTarget(4);
	}

	public String findFootnotesPart() {
		return getTarget(5);
	}

	public String findEndnotesPart() {
		return getTarget(6);
	}

	public String findSettingsPart() {
		return getTarget(7);
	}

	/** Names a new part of the document and relates the document to it. */
	private String newPart(String name, String type) {
		documentRels.createRel(name, TYPES + type);
		return partFolder + name;
	}

	public String defaultFontTablePart() {
		return newPart("fontTable.xml", "fontTable");
	}

	public String defaultStylesPart() {
		return newPart("styles.xml", "styles");
	}

	public String defaultThemePart() {
		return newPart("theme/theme1.xml", "theme");
	}

	public String defaultNumberingPart() {
		return newPart("numbering.xml", "numbering");
	}

	public String defaultCommentsPart() {
		return newPart("comments.xml", "comments");
	}

	public String defaultFootnotesPart() {
		return newPart("footnotes.xml", "footnotes");
	}

	public String defaultEndnotesPart() {
		return newPart("endnotes.xml", "endnotes");
	}

	public String defaultSettingsPart() {
		return newPart("settings.xml", "settings");
	}

	/** Relates the document to {@code target} with a relationship of {@code type}; returns its id. */
	public String addRelationship(String target, String type) {
		return documentRels.createRel(target, type).id;
	}

	/** Relates the document to an image; returns the relationship id. */
	public String addDocumentRelationship(String mediaName) {
		return documentRels.createImageRel(mediaName).id;
	}

	/** Relates another part (a header or footer) to an image; returns the relationship id. */
	public String addPartRelationship(String partName, String mediaName) {
		PartRelationships rels = partRels.get(partName);
		if (rels == null) {
			int slash = partName.lastIndexOf('/') + 1;
			rels = new PartRelationships(partName.substring(0, slash), partName.substring(slash));
			partRels.put(partName, rels);
		}
		return rels.addRelationship(mediaName, SCHEMAS + TYPES + "image", null).id;
	}

	/** The relationships added to another part, or null. */
	public PartRelationships getPartRelationships(String partName) {
		return partRels.get(partName);
	}
}
