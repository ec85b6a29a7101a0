package com.lanrobex.ooxml;

/** Builds the spans of one kind for a run of text: init at a paragraph start, update at each boundary, getSpan at the end. */
public interface SpanFactory {
	Object getSpan(SpanContext p0, IntHolder p1);
	void init(PositionFinder p0, PropertyContainer p1, NodeAttributes p2, int p3);
	Object update(PositionFinder p0, PropertyContainer p1, NodeAttributes p2, int p3, IntHolder p4);
}
