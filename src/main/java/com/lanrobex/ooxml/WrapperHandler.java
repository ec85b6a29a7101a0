package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapperHandler extends XmlTagHandler {
	public WrapperHandler(int p0, String p1, FillToRectHandler p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
