/*
 * Lays out and draws a table held in a TableModel as a list of TableSection pieces, each placed at
 * its own vertical offset. Point hit-testing, position rectangles, rectangle collection and
 * splitting each find the section and cell involved, then delegate to that cell's text flow,
 * adding or removing section, row, cell and padding offsets on the way. draw renders every row's
 * text first, then each cell's borders. computeColumns fills columnWidths by splitting the table
 * width evenly, and sumColumnWidths needs it to have run first.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableLayout extends LayoutItem {
	public TableModel model;
	public boolean dirty = false;
	public final List<TableSection> rows = new ArrayList<TableSection>();

	public List<Integer> columnWidths;

	public int gap;

	public TableLayout(TableModel delegate) {
		model = delegate;
	}

	/**
	 * Every cell that has a text flow has it invalidated. Cells without a text flow are skipped.
	 */
	@Override
	public final void invalidateCells() {
		for (Row row : Collections.unmodifiableList(model.rows)) {
			for (Borders cell : Collections.unmodifiableList(row.cells)) {
				LayoutContainer textFlow = cell.box.textFlow;
				if (textFlow != null) {
					textFlow.invalidate();
				}
			}
		}
	}

	@Override
	public final int getStart() {
		return model.getStart();
	}

	@Override
	public final int getEnd() {
		return model.getEnd();
	}

	/**
	 * The model's range moves first, then each row's line, so the two stay in step.
	 */
	@Override
	public final void shift(int delta) {
		model.shift(delta);
		for (Row row : Collections.unmodifiableList(model.rows)) {
			LineRow line = (row.lineRow);
			line.shift(delta);
		}
	}

	@Override
	public final int measureWidth(int x, int y, DocumentRange source, ImageLoader context) {
		int rowIndex = Positioned.PositionSearch.findIndexAt(y, rows);
		TableSection section = rows.get(rowIndex);
		int oy = y - section.top;
		List<LineRow> lines = new ArrayList<LineRow>();
		for (Row row : Collections.unmodifiableList(section.table.rows)) {
			LineRow line = row.lineRow;
			lines.add(line);
		}
		oy -= section.offsetY;
		int lineIndex = Positioned.PositionSearch.findIndexAt(oy, lines);
		Row row = Collections.unmodifiableList(section.table.rows).get(lineIndex);
		Borders cell = ListUtils.last(row.cells);
		/* Find the first cell whose right edge reaches x; default to the last cell. */
		int columnLeft = 0;
		for (Borders cellInRow : Collections.unmodifiableList(row.cells)) {
			columnLeft += cellInRow.box.width;
			if (columnLeft >= x) {
				cell = cellInRow;
				break;
			}
		}
		/* Merged cell: use the first cell of the merge. */
		if (cell.hidden) {
			cell = ListUtils.first(cell.mergedCells);
			row = cell.row;
		}
		// Offsets are removed from outermost to innermost: cell position, row content height,
		// padding, then the value from computeTop.
		x -= cell.box.offsetX;
		oy -= row.lineRow.contentHeight;
		BoxCell cellBox = cell.box;
		x -= cellBox.padding.left;
		oy -= cellBox.computeTop();
		return cellBox.textFlow.layoutRange(x, oy, source, context);
	}

	@Override
	public final void layoutInRect(int cp, Rect point, DocumentRange source, ImageLoader context) {
		for (TableSection section : rows) {
			if (section.contains(cp)) {
				Borders cell = section.table.cellAt(cp);
				if (cell == null) {
					/* fall through */
				} else {
					BoxCell box = cell.box;
					if (box.contains(cp)) {
						box.textFlow.drawRect(cp, point, source, context);
						point.offset(box.padding.left, box.computeTop());
					}
					point.offset(box.offsetX, 0);
					point.offset(0, cell.row.lineRow.contentHeight);
					point.offset(0, section.offsetY);
				}
				point.offset(0, section.top);
			}
		}
	}

	@Override
	public final void collectRects(DocumentPart target, List<Rect> rects, DocumentRange source, ImageLoader context) {
		for (TableSection section : rows) {
			if (section.intersects(target)) {
				List<Rect> sectionRects = new ArrayList<Rect>();
				section.collectBounds(target, sectionRects, source, context);
				for (Rect sectionRect : sectionRects) {
					// Section rectangles are moved down by this item's offset plus the section's
					// top.
					sectionRect.offset(0, offset + section.top);
				}
				rects.addAll(sectionRects);
			}
		}
	}

	@Override
	public final void layout(DocumentRange source, ImageLoader context) {
	}

	@Override
	public final void markDirty(int cp) {
		super.markDirty(cp);
		dirty = true;
	}

	/**
	 * Text and borders are drawn in separate passes, each walking the rows from the section top
	 * downward by line height. Borders are drawn with anti-aliasing off, which is turned back on
	 * afterwards.
	 */
	@Override
	public final void draw(Canvas canvas, PaintState paint, DocumentRange source, ImageLoader context) {
		for (TableSection section : rows) {
			canvas.save();
			canvas.translate(0, section.offsetY);
			{
				/* Draw text */
				canvas.save();
				for (Row row : Collections.unmodifiableList(section.table.rows)) {
					LineRow line = row.lineRow;
					canvas.save();
					line.draw(canvas, paint, source, context);
					canvas.restore();
					canvas.translate(0, line.height);
				}
				canvas.restore();
				/* Draw borders */
				paint.setAntiAlias(false);
				for (Row row : Collections.unmodifiableList(section.table.rows)) {
					LineRow line = row.lineRow;
					canvas.save();
					for (Borders cell : Collections.unmodifiableList(line.row.cells)) {
						BoxCell box = cell.box;
						int width = box.width;
						int height = box.height;
						Borders.BorderSpec[] borderSpecs = box.section.borderSpecs;
						// The first cell of a vertical merge draws its top, a continuing cell neither
						// top nor bottom, the merge's last cell its bottom. Left and right are always
						// drawn.
						boolean drawTop = true;
						boolean drawBottom = true;
						if (box.section.topEdge) {
							drawTop = true;
							drawBottom = false;
						} else if (box.section.bottomEdge) {
							drawTop = false;
							drawBottom = false;
						}
						if (box.section.rightEdge) {
							drawBottom = true;
						}
						// Stroke width 0 makes Android draw one-pixel hairlines.
						paint.setStrokeWidth(0);
						/* Left */
						borderSpecs[0].draw(canvas, 0, 0, 0, height, paint);
						if (drawTop) {
							/* Top */
							borderSpecs[1].draw(canvas, 0, 0, width, 0, paint);
						}
						/* Right */
						borderSpecs[2].draw(canvas, width, 0, width, height, paint);
						if (drawBottom) {
							/* Bottom */
							borderSpecs[3].draw(canvas, 0, height, width, height, paint);
						}
						canvas.translate(box.width, 0);
					}
					canvas.restore();
					canvas.translate(0, line.height);
				}
				paint.setAntiAlias(true);
			}
			canvas.restore();
		}
	}

	/**
	 * Sums span widths starting at columnStart, so (1, 2) adds columns 1 and 2. It throws if
	 * computeColumns has not run.
	 */
	public final int sumColumnWidths(int columnStart, int span) {
		if (columnWidths == null) {
			throw new NullPointerException("grid not initialized");
		}
		int sum = 0;
		for (int i = 0; i < span; i++) {
			sum += columnWidths.get(columnStart + i);
		}
		return sum;
	}

	/**
	 * Each twips value is converted to pixels, keeping the column order.
	 */
	public static List<Integer> convertToPixels(List<Integer> columns) {
		int size = columns.size();
		List<Integer> lineLengths = new ArrayList<Integer>(size);
		for (int i = 0; i < size; ++i) {
			int twips = columns.get(i);
			lineLengths.add(UnitConverter.topTwipsToPixels(twips));
		}
		return lineLengths;
	}

	/**
	 * Assigns each cell its logical start column and splits the table width evenly over the columns.
	 */
	public void computeColumns() {
		// Each cell's start column is the sum of the spans before it in its row. The column count
		// is the widest row's total span.
		int tableWidthPx = width;
		int columnCount = 0;
		for (Row row : Collections.unmodifiableList(model.rows)) {
			int logicalColumnCount = 0;
			for (Borders cell : Collections.unmodifiableList(row.cells)) {
				cell.setColumnStart(logicalColumnCount);
				logicalColumnCount += cell.span;
			}
			columnCount = Math.max(logicalColumnCount, columnCount);
		}
		int columnWidthEv = (int)(tableWidthPx * 1f / columnCount);
		List<Integer> columns = new ArrayList<Integer>(columnCount);
		for (int i = 0; i < columnCount; i++) {
			columns.add(columnWidthEv);
		}
		int sum = ListUtils.sum(columns);
		// The rounding remainder goes to column 0. Width 100 over 3 columns gives 34, 33 and 33.
		if (sum != tableWidthPx && columnCount > 0) {
			/* not a perfect division -- add the remainder to the first column. */
			int delta = tableWidthPx - sum;
			columns.set(0, columnWidthEv + delta);
		}
		columnWidths = columns;
		model.update();
	}

	/**
	 * The table reports the depth of its first section.
	 */
	@Override
	public final int getDepth() {
		return ListUtils.first(rows).depth;
	}

	/**
	 * The last section's depth is set to 0.
	 */
	@Override
	public final void setEnd(int limitCp) {
		ListUtils.last(rows).depth = 0;
	}

	@Override
	public final LayoutChunk split(int cp, DocumentRange source, ImageLoader context) {
		boolean found = false;
		for (TableSection section : rows) {
			if (section.contains(cp)) {
				found = true;
				break;
			}
		}
		if (!found) {
			return null;
		}
		Borders cell = model.cellAt(cp);
		if (cell == null) {
			return null;
		}
		return cell.box.textFlow.breakAt(cp, source, context);
	}
}
