package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/** A group parent under the names the pict handler declares. */
public interface ShapeParent extends GroupParent {
	void addChild(Container element);
	ContextHandler getContextHandler();
	XmlParser.ParseListener getParseListener();
	public default void addContainer(Container container) {
		addChild(container);
	}
	public default ParseListener getGroupListener() {
		return getParseListener();
	}
	public default ContextHandler getShapeTypes() {
		return getContextHandler();
	}
}
