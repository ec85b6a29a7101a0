/*
 * Yields a StrikethroughSpan when the integer value is non-zero, and null, so no span, when it is
 * zero.
 */
package com.lanrobex.ooxml;

import android.text.style.StrikethroughSpan;

final class StrikethroughSpanFactory extends SimpleSpanFactory {

	@Override
	protected final Object createSpan(Object value, SpanContext spanContext) {
		final IntValue2 flag = (IntValue2) value;
		return (flag.getValue() != 0) ? new StrikethroughSpan() : null;
	}

	@Override
	protected final int getSpanKind() {
		return 114;
	}
}
