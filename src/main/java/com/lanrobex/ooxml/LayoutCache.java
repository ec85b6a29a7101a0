package com.lanrobex.ooxml;

/** The presentation's properties as the extraction emitted them (first slide number, slide size...). */
public class LayoutCache {
	PropertyMap properties = new PropertyMap();

	/** Copies these properties into target. */
	public void applyTo(LayoutCache target) {
		target.properties = this.properties;
	}

	public void clear() {
		properties = new PropertyMap();
	}
}
