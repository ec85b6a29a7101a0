package com.lanrobex.ooxml;

/** An argument of an equation element (m:e, m:num, m:sub, ...): its row, read by the boxes as elements or row. */
public class CellNode {
	public final RowNode elements;
	public final RowNode row;

	public CellNode(RowNode row) {
		this.elements = this.row = row;
	}
}
