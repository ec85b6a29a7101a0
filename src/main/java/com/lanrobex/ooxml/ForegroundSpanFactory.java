package com.lanrobex.ooxml;

import android.text.style.ForegroundColorSpan;

/** The text colour of a run (108) as a span; an automatic colour makes none. */
public class ForegroundSpanFactory extends SimpleSpanFactory {
	@Override
	protected Object createSpan(Object value, SpanContext spanContext) {
		Color5 color = (Color5) value;
		return color.isAuto() ? null : new ForegroundColorSpan(color.getArgb());
	}

	@Override
	protected int getSpanKind() {
		return 108;
	}
}
