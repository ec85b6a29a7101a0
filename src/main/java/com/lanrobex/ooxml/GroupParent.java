package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/**
 * What holds a VML group (a pict, an object or another group): it receives the finished group's
 * Container, and passes the parse listener and the shape-type receiver of its reader on to the group.
 */
public interface GroupParent {
	void addContainer(Container container);
	ParseListener getGroupListener();
	ContextHandler getShapeTypes();
}
