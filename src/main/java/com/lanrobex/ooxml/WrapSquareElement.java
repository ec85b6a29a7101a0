package com.lanrobex.ooxml;

/** wp:wrapSquare of a framework-1 anchor (AnchorDrawing): only its presence is kept; its wrap side and distances are not read. */
public class WrapSquareElement extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("effectExtent".equals(name)) {
			return new EffectExtent();
		}
		return super.createChild(name);
	}
}
