package com.lanrobex.ooxml;

/** Where a spreadsheet record's fields are written, little-endian. */
public interface RecordOutput {
	/** Writes the low 16 bits of value. */
	void writeShort(int value);
}
