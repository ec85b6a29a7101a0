package com.lanrobex.ooxml;

import java.util.Iterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SystemColorChild extends Element2 {
	public String lastClr;
	public String val;
	public int value;
	public void addChild(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Iterator<Element2> children() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
