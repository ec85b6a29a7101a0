package com.lanrobex.ooxml;

/** wp:wrapTopAndBottom of a framework-1 anchor (AnchorDrawing): only its presence is kept; its distances are not read. */
public class WrapTopAndBottomElement extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("effectExtent".equals(name)) {
			return new EffectExtent();
		}
		return super.createChild(name);
	}
}
