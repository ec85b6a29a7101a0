/*
 * Reads the package's content-type table. load opens the [Content_Types].xml entry and parses it
 * with a root handler for a Types element, which feeds each Override entry (keyed by part name)
 * and each Default entry (keyed by extension) into the shared ContentTypeRegistry. Entries lacking
 * either attribute are ignored, and every child's subtree is skipped.
 */
package com.lanrobex.ooxml;

import java.util.zip.ZipEntry;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Lists all parts, and their content types, in the package.
 * 
 */
public final class ContentTypesPart extends XmlPart {
	ContentTypeRegistry contentTypes;

	final class ContentTypesHandler extends NamedElementHandler {
		public ContentTypesHandler() {
			super("Types");
		}

		@Override
		public final void startElement(XmlParser parser, String qName, Attributes attributes) throws SAXException {
			// qName is compared whole, so a prefixed element name matches neither branch.
			if (qName.compareTo("Override") == 0) {
				String partName = attributes.getValue("PartName");
				String contentType = attributes.getValue("ContentType");
				if (partName != null && contentType != null) {
					contentTypes.addOverride(partName, contentType);
				}
				parser.delegateToSubtree();
			} else if (qName.compareTo("Default") == 0) {
				String extension = attributes.getValue("Extension");
				String contentType = attributes.getValue("ContentType");
				if (extension != null && contentType != null) {
					contentTypes.addDefault(extension, contentType);
				}
				parser.delegateToSubtree();
			} else {
				parser.delegateToSubtree();
			}
		}
	}

	public ContentTypesPart(ContentPackage contentPackage, ContentTypeRegistry contentTypes) {
		super(contentPackage);
		this.contentTypes = contentTypes;
	}

	@Override
	public final DeclaredNamespace getRootNamespace() {
		return null;
	}

	@Override
	public final XmlTagHandler createRootHandler() {
		return new ContentTypesHandler();
	}

	public final void load() throws Exception {
		ZipEntry entry = contentPackage.getEntry("[Content_Types].xml");
		if (entry == null) {
			// A missing table is an error, not an empty registry.
			throw new MissingPartException();
		}
		// The null callback means no progress is reported for this parse.
		parse(contentPackage.openStream(entry), null);
	}
}
