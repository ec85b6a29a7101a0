package com.lanrobex.ooxml;

/** The frozen panes of a sheet: the first {@code columns} columns and {@code rows} rows stay in view. */
public class FreezePane {
	public int columns;
	public boolean enabled;
	public int rows;
}
