package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:cnfStyle of paragraph, row or cell properties read into a tree: its twelve flags (val). */
public class CnfStyleTreeHandler extends XmlElementHandler {
	private final Object listener;

	public CnfStyleTreeHandler(Object listener) {
		super("cnfStyle");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		CnfStyleElement node = new CnfStyleElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		if (listener instanceof CnfStyleListener) {
			((CnfStyleListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).onCnfStyle(node);
		} else if (listener instanceof CnfStyleCallback) {
			((CnfStyleCallback) listener).onCnfStyle(node);
		}
	}

	public static interface CnfStyleListener {
		void applyProperty(CnfStyleElement section);
	}

	public static interface Listener {
		void onCnfStyle(CnfStyleElement data);
	}

	public static interface CnfStyleCallback {
		void onCnfStyle(CnfStyleElement value);
	}
}
