/*
 * Picks a background color for a span. A highlight with a non-zero index wins, then an explicit
 * shading color. For an automatic shading color it uses the bitwise inverse of another color,
 * forced to full alpha.
 */
package com.lanrobex.ooxml;

import android.text.style.BackgroundColorSpan;

final class BackgroundColorAttribute extends AbstractSpanAttribute {

	@Override
	protected Object computeValue(PositionFinder state, PropertyContainer style,
			NodeAttributes attributes) {
		HighlightColor hi = (HighlightColor) style.getProperty(119);
		if (hi != null && hi.getIndex() != 0) {
			return hi.toRgb();
		}
		Color5 col = (Color5) style.getProperty(109);
		if (col == null) {
			return null;
		}
		
		if (!col.isAuto()) {
			return col.getArgb();
		}
		// For example, a color of 0xFF000000 gives 0xFF000000 | 0x00FFFFFF = 0xFFFFFFFF.
		Color5 autoColor = (Color5) style.getProperty(108);
		if (autoColor == null) {
			return null;
		}
		// inverted color, always opaque
		return 0xFF000000 | ~autoColor.getArgb(); 
	}

	@Override
	protected Object createSpan(Object value, SpanContext context) {
		return new BackgroundColorSpan(((Integer) value).intValue());
	}
}
