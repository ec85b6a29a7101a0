package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Palette {
	public org.apache.poi.hssf.record.PaletteRecord colorTable;
	public PaletteColor findOrAddColor(Object p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public FillColor getColor(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
