/*
 * Paints a table onto an Android Canvas, giving each cell a filled background, up to four edges
 * and two diagonals. drawTable walks a grid cursor row by row: rowRange marks where each row ends,
 * border styles are resolved for each cell's offset, and x advances by cell widths while y
 * advances by row heights. drawCellBorders draws on the canvas field that drawTable sets first,
 * and it points container at the cell just drawn.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class TableBorderRenderer extends LineRenderer<BorderStyle> {

	private PresentationContext context;

	/** The cell being drawn. */
	private TableCellBox component;

	public TableBorderRenderer(PresetShapeBounds container, ChartContext styleContext,
			PresentationContext context, LayoutBox formatting,
			BorderStyle style, LayoutContext layoutContext,
			ListLevelResolver listLevelResolver) {
		super(container, styleContext, formatting, style, layoutContext, listLevelResolver);
		this.context = context;
	}

	public final void drawTable(TableGridBox grid, Canvas canvas, ShapeTableProperties layout,
			ComponentAccessor styleAcc) {
		// We first draw the background of the cells, followed by borders.
		this.canvas = canvas;

		TableGridBox.GridCursor cursor = grid.cursorForOffset(0);

		IntHolder rowStart = Holders.newIntHolder(0);
		IntHolder rowEnd = Holders.newIntHolder(0);

		int y = 0;

		TableCellBorders cellBorders = new TableCellBorders(layout, styleAcc);
		while (cursor.hasNext()) {
			grid.rowRange(cursor, rowStart, rowEnd);
			int x = 0;

			// expect is the offset of the next cell. rowRange has set rowEnd to this row's last
			// offset, so the inner loop stops at the end of the row.
			int expect = cursor.nextIndex();

			int row = grid.rowOf(cursor);

			while (expect <= rowEnd.value) {

				// Find next cell.
				TableCellBox cell = (TableCellBox) cursor.stepForward();

				// Borders are resolved for every cell, including the later pieces of a merge that
				// draw nothing.
				cellBorders.resolveBorders((TablePropertiesContainer) text,
						cursor.getOffset());

				this.component = cell;

				final int width;

				if (!cell.isMerged()) {
					// Draw border for that cell.
					this.drawCellBorders(x, y, cell.cachedWidth,
							grid.rowHeight(row), cellBorders.getFill(),
							cellBorders.getLeft(), cellBorders.getRight(),
							cellBorders.getTop(), cellBorders.getBottom(),
							cellBorders.getDiagonalDown(),
							cellBorders.getDiagonalUp());
					this.drawLines(x, y, cursor.getOffset(), canvas);
					width = cell.width();
				} else if (cell.mergeStart() == expect) {
					int y1 = grid.rowOf(cell.mergeStart()), y2 = grid
							.rowOf(cell.mergeEnd()), h = 0;

					// Accumulate height.
					for (int i = y1; i <= y2; ++i) {
						h += grid.rowHeight(i);
					}

					this.drawCellBorders(x, y, cell.width(), h,
							cellBorders.getFill(), cellBorders.getLeft(),
							cellBorders.getRight(), cellBorders.getTop(),
							cellBorders.getBottom(),
							cellBorders.getDiagonalDown(),
							cellBorders.getDiagonalUp());
					this.drawLines(x, y, cursor.getOffset(), canvas);
					width = cell.width();
				} else {
					// Later pieces of a merge draw nothing, but they still advance x by the start
					// cell's width so the rest of the row stays aligned.
					width = grid.cellAt(cell.mergeStart()).width();
				}

				x += width;
				expect = cursor.nextIndex();
			}

			// y moves by one row height for each row, whatever merges the row contains, because
			// merged cells are drawn from their top row.
			y += grid.rowHeight(row);

		}

	}

	private void drawCellBorders(int x, int y, int width, int height,
			Fill3 fill, ColorWrapper<ShapeDefaults> left,
			ColorWrapper<ShapeDefaults> right, ColorWrapper<ShapeDefaults> top,
			ColorWrapper<ShapeDefaults> bottom,
			ColorWrapper<ShapeDefaults> diagonalDown,
			ColorWrapper<ShapeDefaults> diagonalUp) {
		Rect area;
		Paint paint = new Paint();

		area = new Rect(x, y, x + width, y + height);

		// Draw base with fill.
		new FillPainter().applyFill(paint, fill, formatting, area.width(),
				area.height(), context, document);

		// The fill goes down first so that the border lines are stroked over it.
		canvas.drawRect(area, paint);

		// obtain all borders to draw.
		ShapeDefaults leftBorder, rightBorder, topBorder, bottomBorder, dl, dt;
		leftBorder = left.getValue();
		topBorder = top.getValue();
		rightBorder = right.getValue();
		bottomBorder = bottom.getValue();
		dl = diagonalDown.getValue();
		dt = diagonalUp.getValue();

		Paint borderPainter = new Paint();

		// One Paint serves all six lines, and applyBorderStyle restyles it before each one.
		borderPainter.setAntiAlias(true);
		borderPainter.setStyle(Paint.Style.STROKE);

		if (leftBorder != null) {
			LengthValue borderWidth = (LengthValue) leftBorder
					.getProperty(1801);
			Fill3 fillLeft = (Fill3) leftBorder.getProperty(1804);

			// An edge is drawn only when its style has a width and its fill is not NoFill. A
			// missing fill does not stop the edge, because isInstance(null) is false.
			if (borderWidth != null && !Fill3.NoFill.class.isInstance(fillLeft)) {
				applyBorderStyle(borderPainter, leftBorder, width, height);
				canvas.drawLine(x, y, x, y + height, borderPainter);
			}
		}

		if (topBorder != null) {
			LengthValue width2 = (LengthValue) topBorder
					.getProperty(1801);
			Fill3 fill2 = (Fill3) topBorder.getProperty(1804);

			if (width2 != null && !Fill3.NoFill.class.isInstance(fill2)) {
				applyBorderStyle(borderPainter, topBorder, width, height);
				canvas.drawLine(x, y, x + width, y, borderPainter);
			}
		}

		if (rightBorder != null) {
			LengthValue width2 = (LengthValue) rightBorder
					.getProperty(1801);
			Fill3 fill2 = (Fill3) rightBorder.getProperty(1804);

			if (width2 != null && !Fill3.NoFill.class.isInstance(fill2)) {
				applyBorderStyle(borderPainter, rightBorder, width, height);
				canvas.drawLine(x + width, y, x + width, y + height,
						borderPainter);
			}
		}

		if (bottomBorder != null) {
			LengthValue width2 = (LengthValue) bottomBorder
					.getProperty(1801);
			Fill3 fill2 = (Fill3) bottomBorder.getProperty(1804);

			if (width2 != null && !Fill3.NoFill.class.isInstance(fill2)) {
				applyBorderStyle(borderPainter, bottomBorder, width, height);
				canvas.drawLine(x, y + height, x + width, y + height,
						borderPainter);
			}
		}

		if (dl != null) {
			LengthValue width2 = (LengthValue) dl
					.getProperty(1801);
			Fill3 fill2 = (Fill3) dl.getProperty(1804);

			if (width2 != null && !Fill3.NoFill.class.isInstance(fill2)) {
				applyBorderStyle(borderPainter, dl, width, height);
				// The down diagonal runs from top-left to bottom-right, and the up diagonal below
				// runs from top-right to bottom-left.
				canvas.drawLine(x, y, x + width, y + height, borderPainter);
			}
		}

		if (dt != null) {
			LengthValue width2 = (LengthValue) dt
					.getProperty(1801);
			Fill3 fill2 = (Fill3) dt.getProperty(1804);

			if (width2 != null && !Fill3.NoFill.class.isInstance(fill2)) {
				applyBorderStyle(borderPainter, dt, width, height);
				canvas.drawLine(x + width, y, x, y + height, borderPainter);
			}
		}

		// After the walk, container holds the bounds of the cell drawn last.
		this.container = new PresetShapeBounds(x, y, x + width, y + height);
	}

	/**
	 * Wraps the border style in a PropertyContext and passes it, with the cell size, to
	 * StrokeStyler, which configures the shared Paint.
	 */
	private void applyBorderStyle(final Paint borderPainter,
			ShapeDefaults borderStyle, float width, float height) {
		final PropertyContext pc = new PropertyContext(borderStyle);
		new StrokeStyler().applyStroke(borderPainter, pc, formatting, width,
				height, document, context);
	}

}
