package com.lanrobex.ooxml;

/**
 * Receives the cell built by a TableCellParser once, when the tc element closes.
 */
public interface TableCellListener {
	void accept(TableCellElement tableCell);
}
