package com.lanrobex.ooxml;

import java.util.Iterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SolidFillSpec {
	public Iterator<Element2> children() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
