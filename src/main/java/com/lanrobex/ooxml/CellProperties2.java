package com.lanrobex.ooxml;

/**
 * The properties of a cell of a slide table, keyed at the cell's mark in the table's text: 2401
 * its fill, 2402 to 2405 its left, top, right and bottom lines (ShapeDefaults), 2406 and 2407 its
 * grid span and row span, 2408 and 2409 whether it is merged into the cell left of it or above
 * it, 2410 to 2413 its left, top, right and bottom margins in EMU, 2414 its text anchor.
 */
public class CellProperties2 extends CellProperties3 {
	@Override
	public boolean matchesType(int id, Property property) {
		return property != null && (id >= 2401 && id <= 2414 || this instanceof RowProperties && id == 1101);
	}

	/** The int (an IntProperty or a length) under id, or defaultValue. */
	public int getIntProperty(int id, int defaultValue) {
		Property p = get(id);
		return p instanceof IntProperty ? ((IntProperty) p).getValue() : p instanceof LengthValue && !((LengthValue) p).isAuto() ? ((LengthValue) p).getValue() : defaultValue;
	}
}
