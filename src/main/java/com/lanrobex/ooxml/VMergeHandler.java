package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:vMerge of cell properties read into a tree: restart, or continue (also when val is absent). */
public class VMergeHandler extends XmlElementHandler {
	private final Object listener;

	public VMergeHandler(Object listener) {
		super("vMerge");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		VerticalMerge merge = new VerticalMerge();
		merge.setName(tagName);
		merge.value = getAttribute(attrs, "val", parser);
		if (listener instanceof Listener) {
			((Listener) listener).addVerticalMerge(merge);
		} else {
			((VMergeCallback) listener).onVMerge(merge);
		}
	}

	public static interface Listener {
		void addVerticalMerge(VerticalMerge value);
	}
	public static interface VMergeCallback {
		void onVMerge(VerticalMerge value);
	}
}
