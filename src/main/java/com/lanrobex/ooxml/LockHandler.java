package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:lock of sdt properties read into a tree (the lock is not kept: nothing reads it). */
public class LockHandler extends XmlElementHandler {
	private final Object listener;

	public LockHandler(Object listener) {
		super("lock");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		SdtLockElement node = new SdtLockElement();
		node.setName(tagName);
		if (listener instanceof LockListener) {
			((LockListener) listener).addChild(node);
		}
	}

	public static interface LockListener {
		void addChild(SdtLockElement value);
	}
}
