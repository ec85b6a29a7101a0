package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DropDownList extends ElementHandler {
	public Object lastValue;
	public void addChild(ListItem p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
