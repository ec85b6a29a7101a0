package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FormatSchemeHandler.StyleListTarget;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillStyleListHandler extends ElementHandler2 {
	public FillStyleListHandler(StyleListTarget p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
