package com.lanrobex.ooxml;

import java.util.Map;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DefaultStyleBuilder {
	public DefaultStyleBuilder(Map<Integer,Font> p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextDefaults buildProperties(int p0, int p1, ParagraphRecord p2, Object p3, Object p4, Object p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
