/*
 * Turns an integer size value into an AbsoluteSizeSpan measured in pixels by scaling it with the
 * default display density.
 */
package com.lanrobex.ooxml;

import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

final class AbsoluteSizeSpanFactory extends SimpleSpanFactory {

	@Override
	protected final Object createSpan(Object value, SpanContext spanContext) {
            final IntValue2 size = (IntValue2) value;
            final DisplayMetrics metrics = MetricsUtil.getDefaultMetrics();
            // The cast truncates, so 11 at density 1.5 gives 16.5 and is stored as 16.
            return new AbsoluteSizeSpan((int) (size.getValue() * metrics.density));
	}

	@Override
	protected final int getSpanKind() {
		return 107;
	}
}
