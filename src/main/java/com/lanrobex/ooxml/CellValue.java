package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellValue {
	public int formatIndex;
	public double number;
	public String text;
	public boolean valid;
	public void setText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
