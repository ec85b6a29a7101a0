package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:objectLink of a w:object: read into an ObjectLinkElement for the object. */
public class ObjectLinkHandler extends XmlElementHandler {
	private final ObjectLinkElement object = new ObjectLinkElement();
	private final Listener listener;

	public ObjectLinkHandler(Listener listener) {
		super("objectLink");
		this.listener = listener;
		object.setName("objectLink");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String w = parser.findNamespace(-1).prefix;
		object.id = attrs.getValue(parser.findNamespace(-200).prefix + "id");
		object.progId = attrs.getValue(w + "progId");
		object.updateMode = attrs.getValue(w + "updateMode");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(object);
	}

	public static interface Listener {
		void addChild(ObjectLinkElement object);
	}
}
