package com.lanrobex.ooxml;

/** The properties of a slide table as a whole: 2601 its number of columns, 2610 and up each column's width in EMU. */
public class ShapeTableProperties extends CellProperties3 {
	@Override
	public boolean matchesType(int id, Property property) {
		return property != null && id >= 2601 && id < 2610 + 4096;
	}
}
