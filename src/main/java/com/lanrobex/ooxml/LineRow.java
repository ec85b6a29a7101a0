/*
 * Represents one table row as a layout block. It places each cell's BoxCell side by side, fixes
 * the row height, and passes width, height, shifts and drawing on to the cells. layout2 must run
 * first, because it gives each cell the offsetX, width, padding and text flow that draw and
 * collectBounds depend on. For vertically merged cells, layout2 counts only the height the
 * starting cell still needs beyond the earlier rows, and afterwards stretches the starting cell
 * over the merged cells' combined height.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LineRow extends BaseBlock implements Positioned {
	final Row row;
	public int contentHeight;

	public LineRow(Row row) {
		this.row = row;
	}

	/**
	 * Skips cells that don't intersect the part and hidden cells. Each remaining cell's rectangles
	 * arrive in cell coordinates and are shifted right by the cell's offsetX; cellRects is emptied
	 * after each cell because BoxCell.collectBounds offsets every rect in the list it receives.
	 */
	final void collectBounds(DocumentPart part, List<Rect> rects, DocumentRange visibleRange, ImageLoader imageLoader) {
		if (!intersects(part)) {
			return;
		}

		List<Rect> cellRects = new ArrayList<Rect>();
		List<Borders> visibleCells = new ArrayList<Borders>();
		// Find columns that are overlapping the doc part.
		for (Borders cell : Collections.unmodifiableList(row.cells)) {
			if (cell.intersects(part)) {
				visibleCells.add(cell);
			}
		}
		for (Borders section : visibleCells) {
			if (section.hidden) {
				continue;
			}
			BoxCell cell = section.box;

			if (section.intersects(part)) {
				cell.collectBounds(part, cellRects, visibleRange, imageLoader);
			} else {
				cellRects.add(new Rect(0, 0, cell.width, cell.height));
			}
			if (!cellRects.isEmpty()) {
				int offsetX = cell.offsetX;
				for (Rect rect : cellRects) {
					rect.offset(offsetX, 0);
				}
				rects.addAll(cellRects);
				cellRects.clear();
			}
		}
	}

	@Override
	public final int getStart() {
		return row.getStart();
	}

	@Override
	public final int getEnd() {
		return row.getEnd();
	}

	/** The table's model moves the cells' ranges; the row moves their text flows with them. */
	@Override
	public final void shift(int delta) {
		for (Borders section : Collections.unmodifiableList(row.cells)) {
			if (section.box.textFlow != null) {
				section.box.textFlow.shift(delta);
			}
		}
	}

	@Override
	public final int getWidth() {
		return row.getWidth();
	}

	@Override
	public final int getHeight() {
		return row.getHeight();
	}

	@Override
	public final void setWidth(int value) {
		row.setWidth(value);
		for (Borders section : Collections.unmodifiableList(row.cells)) {
			section.box.setWidth(value);
		}
	}

	@Override
	public final int getOffset() {
		return contentHeight;
	}

	@Override
	public final void setContentHeight(int value) {
		// The height never drops below the pixel value of row.twipsWidth, and every cell box gets
		// the same height so the cells fill the row.
		value = Math.max(UnitConverter.widthTwipsToPixels(row.twipsWidth), value);
		super.setContentHeight(value);
		for (Borders section : Collections.unmodifiableList(row.cells)) {
			section.box.setContentHeight(value);
		}
	}

	@Override
	public final void draw(Canvas canvas, PaintState paintState, DocumentRange visibleRange, ImageLoader imageLoader) {
		// Cells are drawn left to right, and each translation moves the origin to the next cell's
		// left edge. The translations are not undone here.
		for (Borders section : Collections.unmodifiableList(row.cells)) {
			BoxCell cell = section.box;
			cell.draw(canvas, paintState, visibleRange, imageLoader);
			canvas.translate(cell.width, 0);
		}
	}

	public final void layout2(DocumentRange range, ImageLoader imageLoader) {
		List<Borders> mergeStarts = new ArrayList<Borders>();

		int x = 0;
		int h = 0;
		for (Borders section : Collections.unmodifiableList(this.row.cells)) {
			BoxCell cell = section.box;
			// The cell's width is the grid width covered by its starting column and span, and
			// offsetX is the running sum of the widths of earlier cells.
			int w = row.table.grid.spanWidth(section.getColumn(), section.span);
			cell.offsetX = x;
			cell.setLayoutWidth(w);
			if (!cell.widthSet) {
				throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
			}
			if (!cell.section.hidden) {
				cell.textFlow = LayoutContainer.create(cell.section.getStart(), cell.section.getEnd(), cell.section.getIndex());
				// Example: a cell width of 200, padding of 10 left and 10 right, and a placeholder
				// 16 wide leave 164 for the text.
				int p = imageLoader.getPlaceholder().getIntrinsicWidth();
				UnitConverter.convertRectToPixels(cell.section.margins, cell.padding);
				int contentWidth = cell.width - cell.padding.left - cell.padding.right - p;
				cell.textFlow.setSize(contentWidth);
				try {
					cell.textFlow.layoutFrom(range, imageLoader);
				} catch (InterruptedException e) {
					// An interrupt during text layout only restores the thread's interrupt flag;
					// the cell still records whatever depth the flow reached.
					Thread.currentThread().interrupt();
				}
				// index holds the height the cell needs, which is the text depth plus the vertical
				// padding.
				cell.index = cell.textFlow.getDepth() + cell.padding.top + cell.padding.bottom;
			}
			x += cell.width;
			// Continuation cells of a vertical merge don't raise the row height, but merge-start
			// cells do.
			if (!section.isContinuation() || section.merged) {
				int ch = cell.index;
				if (section.merged) {
					mergeStarts.add(section);
					List<Borders> list = section.mergedCells;
					final int size = list.size();
					int tmp = 0;
					// Example: three merged cells whose first two rows are 30 and 40 high and a
					// start cell that needs 100 give a share of max(0, 100 - 70) = 30 for this
					// row.
					for (int i = 0; i < size - 1; i++) {
						tmp += list.get(i).row.lineRow.height;
					}
					ch = Math.max(0, ListUtils.first(list).box.index - tmp);
				}
				h = Math.max(ch, h);
			}
		}
		setLayoutWidth(x);
		setContentHeight(h);

		// This runs after the row height is set, so each merge start is stretched to the summed
		// box heights of all the cells in its merge.
		for (Borders section : mergeStarts) {
			List<Borders> list = section.mergedCells;
			int span = 0;
			for (Borders mergeCell : list) {
				span += mergeCell.box.height;
			}
			ListUtils.first(list).box.setContentHeight(span);
		}
	}
}
