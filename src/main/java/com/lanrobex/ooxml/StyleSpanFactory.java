/*
 * Combines two boolean run properties, 105 and 104, into a Typeface style for a StyleSpan.
 */
package com.lanrobex.ooxml;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

final class StyleSpanFactory extends AbstractSpanAttribute {

	@Override
	protected final Object computeValue(PositionFinder paragraph, PropertyContainer run, NodeAttributes attrs) {
		final BooleanValue2 bold = (BooleanValue2) run.getProperty(105);
		final BooleanValue2 italic = (BooleanValue2) run.getProperty(104);
		// A missing or false property counts as off. Neither set gives null and no span, 104 alone
		// gives ITALIC, 105 alone gives BOLD and both give BOLD_ITALIC.
		final boolean hasBold = bold != null && bold.getValue();
		final boolean hasItalic = italic != null && italic.getValue();
		if (!hasBold) {
			return !hasItalic ? null : Integer.valueOf(Typeface.ITALIC);
		}
		else if (!hasItalic) {
			return Integer.valueOf(Typeface.BOLD);
		}
		else {
			return Integer.valueOf(Typeface.BOLD_ITALIC);
		}
	}

	@Override
	protected final Object createSpan(Object value, SpanContext spanContext) {
		final Integer style = (Integer) value;
		return new StyleSpan(style.intValue());
	}
}
