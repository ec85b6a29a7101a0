/*
 * Tracks one span value across successive positions. init caches the first value with a start
 * index of 0. Each update recomputes the value at a new index, and when it changes, update returns
 * a span for the old value and reports that value's start through startLimit. getSpan emits the
 * span for whatever value is still pending. Subclasses supply only how a value is computed and how
 * it becomes a span.
 */
package com.lanrobex.ooxml;

abstract class AbstractSpanAttribute implements SpanFactory {
	private int styleIndex;
	/**
	 * The value for the current run; null means no span is pending.
	 */
	Object cachedValue;

	protected abstract Object computeValue(PositionFinder state,
			PropertyContainer style, NodeAttributes attributes);

	protected abstract Object createSpan(Object value, SpanContext context);

	@Override
	public final void init(PositionFinder state, PropertyContainer style,
			NodeAttributes attributes, int index) {
		styleIndex = 0;
		cachedValue = computeValue(state, style, attributes);
	}

	@Override
	public final Object getSpan(SpanContext context, IntHolder startLimit) {
		startLimit.value = styleIndex;
		if (cachedValue != null) {
			return createSpan(cachedValue, context);
		}
		return null;
	}

	@Override
	public final Object update(PositionFinder state, PropertyContainer style,
			NodeAttributes attributes, int index, IntHolder startLimit) {
		Object val = computeValue(state, style, attributes);
		// An unchanged value, whether the same reference or equal by equals, simply extends the
		// current run. Two nulls count as unchanged because the references match.
		if (val != cachedValue
				&& (val == null || cachedValue == null || !val
						.equals(cachedValue))) {

			startLimit.value = styleIndex;
			styleIndex = index;
			// A run with a null value produces no span, but the new start index is still recorded.
			if (cachedValue != null) {
				Object span = createSpan(cachedValue, state.section);
				cachedValue = val;
				return span;
			} else {
				cachedValue = val;
			}
		}
		return null;
	}
}
