package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GradientStopList2 extends Element2 {
	public List stops;
	public void addChild(FillGroup p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
