package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads a docPart element (w:val, the building block's name) and hands it to the placeholder. */
public class DocPartElementHandler extends XmlElementHandler {
	private final Listener listener;
	private final StringValElement docPart;

	public DocPartElementHandler(DocPartHandler listener, String name) {
		super(name);
		this.listener = listener;
		this.docPart = new StringValElement();
		this.docPart.setName(name);
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String val = attrs.getValue(parser.findNamespace(-1).prefix + "val");
		if (val != null) {
			this.docPart.value = val;
		}
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		this.listener.addChild(this.docPart);
	}
	public static interface Listener {
		void addChild(StringValElement child);
	}
}
