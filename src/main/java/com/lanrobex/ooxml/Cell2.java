package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Cell2 extends Cell {
	public FormatRecord getFormatRecord() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public double getNumericValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
