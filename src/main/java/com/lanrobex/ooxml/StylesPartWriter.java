package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.LinkedList;

/** Writes the styles part (w:styles): the document's default run and paragraph properties, then its styles. */
public class StylesPartWriter extends ElementBase {
	private final DocxWriter writer;

	public StylesPartWriter(DocxWriter writer) {
		super("styles".getBytes());
		this.writer = writer;
		namespaces = new LinkedList<XmlNamespace>();
		namespaces.add(new XmlNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		mainNamespace = new XmlNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(mainNamespace);
	}

	@Override
	public void writeContent(XmlWriter out) throws IOException, ParseException3 {
		DocxXmlWriter w = (DocxXmlWriter) out;
		TableStyle2 styles = writer.getDocument().getStyles();
		w.writeStartTag("docDefaults".getBytes());
		w.writeStartTag("rPrDefault".getBytes());
		w.writeRun(styles.getCellDefaults() != null ? styles.getCellDefaults() : new PropertySet2());
		w.writeEndTag("rPrDefault".getBytes());
		w.writeStartTag("pPrDefault".getBytes());
		w.writeParagraph(styles.getTableProperties() != null ? styles.getTableProperties() : new PropertySet2());
		w.writeEndTag("pPrDefault".getBytes());
		w.writeEndTag("docDefaults".getBytes());
		new StyleWriter(writer).writeAllStyles(w);
	}
}
