package com.lanrobex.ooxml;

/** The a:path of a path gradient: its path kind (circle, rect or shape) and its fillToRect. */
public class GradientPath extends ModelElement {
	public String path;
	public BlipFillChild rect;
	public void applyProperty(BlipFillChild rect) {
		addChild(rect);
		this.rect = rect;
	}
}
