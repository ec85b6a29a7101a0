/*
 * Places a whole table as one floating positioned item whose range and size come from its
 * TableModel. collectBounds gathers rectangles row by row from each LineRow and moves them down
 * into the item's coordinates.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableSection extends PositionedItem {
	public TableModel table;

	@Override
	public final int getStart() {
		return table.getStart();
	}

	@Override
	public final int getEnd() {
		return table.getEnd();
	}

	public final int getWidth() {
		return table.getWidth();
	}

	@Override
	public final int getHeight() {
		return table.getHeight();
	}

	public final void setWidth(int value) {
		// Width comes only from the table model, so setting it on this item is refused.
		throw new UnsupportedOperationException();
	}

	final void collectBounds(DocumentPart docPart, List<Rect> rects, DocumentRange visibleRange, ImageLoader imageLoader) {
		if (!intersects(docPart)) {
			return;
		}
		List<Rect> rowRects = new ArrayList<Rect>();
		// Each row's rectangles move down by this item's offsetY plus that row's contentHeight, as drawing does.
		int offset = offsetY;
		for (Row row : Collections.unmodifiableList(table.rows)) {
			LineRow lineRow = row.lineRow;
			lineRow.collectBounds(docPart, rowRects, visibleRange, imageLoader);
			for (Rect rect : rowRects) {
				rect.offset(0, offset + lineRow.contentHeight);
			}
			if (!rowRects.isEmpty()) {
				rects.addAll(rowRects);
				rowRects.clear();
			}
		}

	}

	@Override
	public final int getSize() {
		return table.grid.totalHeight + width + size;
	}

	@Override
	public final boolean isFloating() {
		return true;
	}
}
