package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:hMerge of cell properties read into a tree: restart or continue. */
public class HMergeHandler extends XmlElementHandler {
	private final Object listener;

	public HMergeHandler(Object listener) {
		super("hMerge");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String val = getAttribute(attrs, "val", parser);
		if (listener instanceof HMergeCallback) {
			HorizontalMerge merge = new HorizontalMerge();
			merge.setName(tagName);
			merge.value = val;
			((HMergeCallback) listener).onHMerge(merge);
		} else {
			DecimalNumber merge = new DecimalNumber();
			merge.setName(tagName);
			merge.value = val;
			((Listener) listener).addDecimalNumber(merge);
		}
	}

	public static interface HMergeCallback {
		void onHMerge(HorizontalMerge value);
	}
	public static interface Listener {
		void addDecimalNumber(DecimalNumber value);
	}
}
