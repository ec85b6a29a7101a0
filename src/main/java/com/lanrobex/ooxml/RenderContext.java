package com.lanrobex.ooxml;

/**
 * A style reference of a shape (a:lnRef, a:fillRef, a:effectRef): the theme style it takes, either
 * by index into the theme's style matrix or given directly, and the colour that replaces the
 * style's placeholder colour.
 */
public abstract class RenderContext {
	/** The colour that replaces the style's placeholder colour, or null. */
	public Color2 getColorOverride() {
		return getSource();
	}

	/** The style in the theme (a ComponentFactory). */
	public PropertyContext getProperties(Object p0) {
		return resolve((ComponentFactory) p0);
	}

	public abstract Color2 getSource();

	public static RenderContext of(ShapeDefaults p0) {
		return new DirectPropertyValue(p0);
	}

	public static RenderContext of(int p0, Color2 p1) {
		return new IndexedPropertyValue(p0, p1);
	}

	public abstract PropertyContext resolve(ComponentFactory p0);
}
