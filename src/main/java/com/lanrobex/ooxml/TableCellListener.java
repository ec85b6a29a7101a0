package com.lanrobex.ooxml;

/**
 * Receives the cell built by a TableCell3 once, when the tc element closes.
 */
public interface TableCellListener {
	void accept(TableCell5 tableCell);
}
