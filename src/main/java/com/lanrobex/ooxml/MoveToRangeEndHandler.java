package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MoveToRangeEndHandler extends AttributeElementHandler {
	public MoveToRangeEndHandler(ConversionContext p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
