package com.lanrobex.ooxml;

import java.util.List;

/** A row of a matrix (m:mr): its cells, one per column (CellBox). */
public class RowNode2 {
	public final List<CellNode> cells;

	public RowNode2(List<CellNode> cells) {
		this.cells = cells;
	}
}
