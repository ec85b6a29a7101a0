package com.lanrobex.ooxml;

/** OfficeArtTertiaryFOPT (0xF122): more shape properties, read and written as the FOPT ones. */
public class ArrowOptions extends EscherPropertyList {
	public ArrowOptions() {
		recordType = (short) 0xF122;
	}
}
