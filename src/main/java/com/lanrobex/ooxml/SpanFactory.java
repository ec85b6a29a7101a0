package com.lanrobex.ooxml;

/** Builds the spans of one kind for a run of text: init at a paragraph start, update at each boundary, getSpan at the end. */
public interface SpanFactory {
	Object getSpan(SpanContext context, IntHolder startLimit);
	void init(PositionFinder state, PropertyContainer style, NodeAttributes attributes, int index);
	Object update(PositionFinder state, PropertyContainer style, NodeAttributes attributes, int index, IntHolder startLimit);
}
