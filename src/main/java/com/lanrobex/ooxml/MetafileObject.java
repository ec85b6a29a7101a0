package com.lanrobex.ooxml;

/** A metafile graphics object (brush, pen, font) that selecting puts into a renderer. */
public interface MetafileObject {
	/** Selects the object into the renderer; objects override this or applyTo. */
	public default void apply(BitmapRenderer renderer) {
		applyTo(renderer);
	}
	public default void applyTo(BitmapRenderer renderer) {
	}
	String toString();
}
