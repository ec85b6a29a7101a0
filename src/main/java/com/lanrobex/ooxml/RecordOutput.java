package com.lanrobex.ooxml;

/** Where a spreadsheet record's fields are written, little-endian. */
public interface RecordOutput {
	/** Writes the low 16 bits of p0. */
	void writeShort(int p0);
}
