package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BookmarkEndHandler extends AttributeElementHandler {
	public BookmarkEndHandler(ConversionContext p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
