/*
 * Yields an UnderlineSpan when the integer value is non-zero, and null, so no span, when it is
 * zero.
 */
package com.lanrobex.ooxml;

import android.text.style.UnderlineSpan;

final class UnderlineSpanFactory extends SimpleSpanFactory {

	@Override
	protected final Object createSpan(Object value, SpanContext spanContext) {
		final IntValue2 flag = (IntValue2) value;
		return (flag.getValue() != 0) ? new UnderlineSpan() : null;
	}

	@Override
	protected final int getSpanKind() {
		return 106;
	}
}
