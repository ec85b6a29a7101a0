package com.lanrobex.ooxml;

/**
 * A style reference of a shape (a:lnRef, a:fillRef, a:effectRef): the theme style it takes, either
 * by index into the theme's style matrix or given directly, and the colour that replaces the
 * style's placeholder colour.
 */
public abstract class ThemeStyleReference {
	/** The colour that replaces the style's placeholder colour, or null. */
	public Color2 getColorOverride() {
		return getSource();
	}

	/** The style in the theme (a ThemeStyles). */
	public PropertyContext getProperties(Object factory) {
		return resolve((ThemeStyles) factory);
	}

	public abstract Color2 getSource();

	public static ThemeStyleReference of(ShapeDefaults value) {
		return new DirectPropertyValue(value);
	}

	public static ThemeStyleReference of(int index, Color2 source) {
		return new IndexedPropertyValue(index, source);
	}

	public abstract PropertyContext resolve(ThemeStyles factory);
}
