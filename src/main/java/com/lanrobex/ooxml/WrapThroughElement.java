package com.lanrobex.ooxml;

/** wp:wrapThrough of a framework-1 anchor (AnchorDrawing): only its presence is kept; its wrap side and distances are not read. */
public class WrapThroughElement extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("wrapPolygon".equals(name)) {
			return new WrapPath();
		}
		return super.createChild(name);
	}
}
