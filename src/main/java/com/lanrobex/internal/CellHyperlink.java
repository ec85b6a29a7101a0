package com.lanrobex.internal;

/** The hyperlink of a cell: the address it leads to. */
public class CellHyperlink {
	public String address;
}
