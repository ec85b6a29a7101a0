package com.lanrobex.ooxml;

import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;

/** A run raised (112 is 1) or lowered (112 is 2) as a span; the baseline makes none. */
public class ScriptSpanFactory extends SimpleSpanFactory {
	@Override
	protected Object createSpan(Object value, SpanContext spanContext) {
		switch (((IntValue2) value).getValue()) {
		case 1:
			return new SuperscriptSpan();
		case 2:
			return new SubscriptSpan();
		default:
			return null;
		}
	}

	@Override
	protected int getSpanKind() {
		return 112;
	}
}
