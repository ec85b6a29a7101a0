package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface GroupParent {
	void addContainer(Container p0);
	ParseListener getGroupListener();
	public default ContextHandler getShapeTypes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
