package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:objectEmbed of a w:object: read into an ObjectEmbedElement for the object. */
public class ObjectEmbedHandler extends XmlElementHandler {
	private final ObjectEmbedElement object = new ObjectEmbedElement();
	private final Listener listener;

	public ObjectEmbedHandler(Listener listener) {
		super("objectEmbed");
		this.listener = listener;
		object.setName("objectEmbed");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String w = parser.findNamespace(-1).prefix;
		object.id = attrs.getValue(parser.findNamespace(-200).prefix + "id");
		object.progId = attrs.getValue(w + "progId");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(object);
	}

	public static interface Listener {
		void addChild(ObjectEmbedElement object);
	}
}
