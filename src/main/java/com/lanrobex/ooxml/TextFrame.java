package com.lanrobex.ooxml;

import java.util.Iterator;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextFrame {
	public Iterator<?> getShapeIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
