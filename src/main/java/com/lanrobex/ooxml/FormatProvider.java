package com.lanrobex.ooxml;

import java.text.Format;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FormatProvider {
	public String formatDate(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String formatGeneral(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String formatPlain(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String formatSpecial(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String formatWithPattern(Cell p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Format getFormat(double p0, int p1, String p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
