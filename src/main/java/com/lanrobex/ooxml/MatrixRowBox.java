package com.lanrobex.ooxml;

/** A matrix row: one row box per cell, side by side; MatrixLayout places the cells of all rows in columns. */
public class MatrixRowBox extends MathBox {
	public MatrixRowBox(MatrixRowNode row, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle style) {
		super(metrics, colorScheme, fontSize, style);
		for (CellNode cell : row.cells) {
			addChild(new RowBox(cell.row, metrics, colorScheme, fontSize, style));
		}
		layout();
	}
}
