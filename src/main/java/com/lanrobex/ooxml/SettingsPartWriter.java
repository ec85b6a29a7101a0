/*
 * Writes the settings part root: the constructor declares seven namespace prefixes, w among them
 * as the main namespace, and writeContent adds zoom and defaultTabStop elements before
 * documentPart.writeSectionReferences writes the rest.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;

public final class SettingsPartWriter extends ElementBase {

	protected DocxWriterContext documentPart;

	public SettingsPartWriter(DocxWriterContext docPart) {
		super("settings".getBytes());
		this.documentPart = docPart;

		namespaces = new LinkedList<XmlNamespace>();
		namespaces.add(new NamespaceDecl("o", "urn:schemas-microsoft-com:office:office"));
		namespaces.add(new NamespaceDecl("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		namespaces.add(new NamespaceDecl("m", "http://schemas.openxmlformats.org/officeDocument/2006/math"));
		namespaces.add(new NamespaceDecl("v", "urn:schemas-microsoft-com:vml"));
		namespaces.add(new NamespaceDecl("w10", "urn:schemas-microsoft-com:office:word"));
		// The declaration is stored in mainNamespace and added to the list in one step, so the w
		// prefix is both declared and used as the main namespace.
		namespaces.add((mainNamespace = new NamespaceDecl("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main")));
		namespaces.add(new NamespaceDecl("sl", "http://schemas.openxmlformats.org/schemaLibrary/2006/main"));
	}

	@Override
	public final void writeContent(XmlWriter w) throws IOException {
		DocxXmlWriter dw = (DocxXmlWriter) w;
		// Zoom at 100 percent and a default tab stop of 708 are written before the footnote and
		// endnote references, as the first children.
		dw.writeIntElement("zoom".getBytes(), "percent".getBytes(), 100);
		dw.writeIntElement("defaultTabStop".getBytes(), PartWriterBytes.VAL, 708);
		// The DocxWriterContext given to the constructor writes the remaining content into the
		// same writer.
		documentPart.writeSectionReferences(w);
	}
}
