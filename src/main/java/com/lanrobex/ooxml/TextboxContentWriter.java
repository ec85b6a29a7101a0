package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a VML shape's text (its text body's story) as the w:txbxContent of its v:textbox, in the part's main namespace. */
public class TextboxContentWriter extends AbstractTableWriter {
	private static final byte[] TXBX_CONTENT = "txbxContent".getBytes();
	private final RunAttributeList text;

	public TextboxContentWriter(DocxWriterContext part, InlineObject shape) {
		super(part, TXBX_CONTENT);
		this.text = shape.getHyperlink().getBodyProperties();
	}

	@Override
	public void write(XmlWriter writer) throws IOException, ParseException3 {
		XmlNamespace outer = writer.replaceRelationship(mainNamespace);
		writer.writeStartTag(name);
		writeContent(writer);
		writer.writeEndTag(name);
		writer.replaceRelationship(outer);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, ParseException3 {
		if (text == null)
			return;
		rangeWriter.setModel(text);
		model = text;
		writeRange(writer, 0, text.getLength());
	}
}
