package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CustomDash extends Element2 {
	public List<PointValue> stops;
	public CustomDash() {
		
	}
	public CustomDash(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void add(DashStop p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElementName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
