package com.lanrobex.ooxml;

/**
 * The table property set of a presentation table shape (TableProperties5 is the Word one): the
 * a:tblPr flags, each false until set: 1001 right to left, 1002 first row, 1003 first column,
 * 1004 last row, 1005 last column, 1006 banded rows, 1007 banded columns.
 */
public class ShapeTableProperties extends CellProperties3 {
	public ShapeTableProperties() {
		for (int id = 1001; id <= 1007; id++) {
			put(id, BooleanFlag.FALSE);
		}
	}

	@Override
	public boolean matchesType(int id, Property property) {
		return id >= 1001 && id <= 1007 && property instanceof BooleanFlag;
	}
}
