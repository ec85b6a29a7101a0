package com.lanrobex.ooxml;

import java.util.Map;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextBodyResolver {
	public TextBodyResolver(Map<Integer,Font> p0, FontTable p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ListProperties resolve(int p0, ParaStyle p1, ParaStyle p2, ParaStyle p3, ParaStyle p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
