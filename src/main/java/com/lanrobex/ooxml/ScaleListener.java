package com.lanrobex.ooxml;

/** Asked by a presentation view whether a pinch scale is allowed, and told when the scale changed. */
public interface ScaleListener {
	boolean isValidScale(float scale);

	void onScaleChanged(float scale);
}
