package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ForegroundSpanFactory extends SimpleSpanFactory {
	@Override
	protected Object createSpan(Object value, SpanContext spanContext) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}

	@Override
	protected int getSpanKind() {
		return 108;
	}
}
