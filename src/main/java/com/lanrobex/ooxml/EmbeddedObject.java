package com.lanrobex.ooxml;

/** w:object of a run read as a tree: an embedded or linked object, whose drawing and data are not kept; its children are accepted with their subtrees. */
public class EmbeddedObject extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		return new EmbeddedObject();
	}
}
