package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:dataBinding of sdt properties read into a tree (the binding is not kept: nothing reads it). */
public class DataBindingHandler extends XmlElementHandler {
	private final Object listener;

	public DataBindingHandler(Object listener) {
		super("dataBinding");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		DataBindingElement node = new DataBindingElement();
		node.setName(tagName);
		if (listener instanceof DataBindingListener) {
			((DataBindingListener) listener).addChild(node);
		}
	}

	public static interface DataBindingListener {
		void addChild(DataBindingElement value);
	}
}
