package com.lanrobex.ooxml;

/** A table row as the block layout walks it: its row layout. */
public class TableRowModel {
	public RowLayout layout;
}
