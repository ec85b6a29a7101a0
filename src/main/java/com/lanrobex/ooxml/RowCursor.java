package com.lanrobex.ooxml;

/** The table row the layout walks over: its row properties. */
public class RowCursor {
	public RowProperties rowProperties;
}
