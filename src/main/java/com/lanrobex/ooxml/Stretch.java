package com.lanrobex.ooxml;

/** The a:stretch of a picture fill: its fillRect, the rectangle the picture is stretched into. */
public class Stretch extends ModelElement {
	public BlipFillChild rect;

	@Override
	public void addChild(ModelElement child) {
		super.addChild(child);
		if (BlipFillChild.class.isInstance(child)) {
			this.rect = (BlipFillChild) child;
		}
	}
}
