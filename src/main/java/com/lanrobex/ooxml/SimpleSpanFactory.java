package com.lanrobex.ooxml;

/** A span factory whose value is the run property numbered getSpanKind(). */
abstract class SimpleSpanFactory extends AbstractSpanAttribute {
	@Override
	protected Object computeValue(PositionFinder state, PropertyContainer style, NodeAttributes attributes) {
		return style.getProperty(getSpanKind());
	}

	protected abstract int getSpanKind();
}
