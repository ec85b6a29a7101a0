package com.lanrobex.ooxml;

import java.util.List;

/** A row of a matrix (m:mr): its cells, one per column (MatrixRowBox). */
public class MatrixRowNode {
	public final List<CellNode> cells;

	public MatrixRowNode(List<CellNode> cells) {
		this.cells = cells;
	}
}
