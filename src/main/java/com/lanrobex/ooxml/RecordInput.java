package com.lanrobex.ooxml;

/** Where a spreadsheet record's fields are read from, little-endian. */
public interface RecordInput {
	/** The next unsigned 16-bit value. */
	int readUShort();
}
