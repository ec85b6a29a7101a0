package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:jc of row (JcCallback) or table (Listener) properties read into a tree: the alignment's name. */
public class JcHandler extends XmlElementHandler {
	private final Object listener;

	public JcHandler(Object listener) {
		super("jc");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String val = getAttribute(attrs, "val", parser);
		if (listener instanceof JcCallback) {
			RowAlignment jc = new RowAlignment();
			jc.setName(tagName);
			jc.value = val;
			((JcCallback) listener).onJc(jc);
		} else {
			Justification jc = new Justification();
			jc.setName(tagName);
			jc.value = val;
			((Listener) listener).acceptChild(jc);
		}
	}

	public static interface JcCallback {
		void onJc(RowAlignment value);
	}
	public static interface Listener {
		void acceptChild(Justification value);
	}
}
