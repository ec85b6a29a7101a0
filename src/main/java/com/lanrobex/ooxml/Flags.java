package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Flags {
	public int cellEnd;
	public List cellProperties;
	public List cells;
	public int rowEnd;
	public PropertySet rowProperties;
	public int tableEnd;
	public PropertySet tableProperties;
	public Object addCell(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
