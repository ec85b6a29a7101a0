package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:trHeight of row properties read into a tree: the height (val) and its rule (hRule). */
public class TrHeightHandler extends XmlElementHandler {
	private final TrHeightCallback listener;

	public TrHeightHandler(TrHeightCallback listener) {
		super("trHeight");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		RowHeight height = new RowHeight();
		height.setName(tagName);
		height.value = getAttribute(attrs, "val", parser);
		height.rule = getAttribute(attrs, "hRule", parser);
		listener.onTrHeight(height);
	}

	public static interface TrHeightCallback {
		void onTrHeight(RowHeight value);
	}
}
