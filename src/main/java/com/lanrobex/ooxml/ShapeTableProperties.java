package com.lanrobex.ooxml;

/** The table property set of a presentation table shape (TableProperties5 is the Word one). */
public class ShapeTableProperties extends CellProperties3 {
	@Override
	public boolean matchesType(int id, Property property) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
