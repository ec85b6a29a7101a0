package com.lanrobex.ooxml;

/** The properties of a row of a slide table, keyed at its last cell's mark: 1101 its height in EMU. */
public class RowProperties extends CellProperties2 {
	public static final RowProperties DEFAULT = new RowProperties();
}
