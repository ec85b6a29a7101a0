package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads w:numFmt of footnote or endnote properties: its w:val, handed on when the element ends. */
public class NumFmtHandler extends XmlElementHandler {
	private final Callback listener;
	private final NoteNumFmtElement format = new NoteNumFmtElement();

	public NumFmtHandler(Callback listener) {
		super("numFmt");
		this.listener = listener;
		format.setName("numFmt");
	}

	@Override
	public void startElement(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(name, attributes, parser);
		format.value = attributes.getValue(parser.findNamespace(-1).prefix + "val");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(format);
	}

	public static interface Callback {
		void addChild(NoteNumFmtElement value);
	}
}
