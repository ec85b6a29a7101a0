package com.lanrobex.ooxml;

/** OfficeArtTertiaryFOPT (0xF122): more shape properties, read and written as the FOPT ones. */
public class TertiaryEscherPropertyList extends EscherPropertyList {
	public TertiaryEscherPropertyList() {
		recordType = (short) 0xF122;
	}
}
