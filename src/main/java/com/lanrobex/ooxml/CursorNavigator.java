/*
 * Moves the caret of a WordView through its layout. A horizontal step moves the offset by one and
 * lets the layout snap it to a valid offset in that direction. A vertical step reads the caret's
 * rectangle and then probes the layout just below or above it at a preferred column. lastColumn
 * keeps that column across vertical moves, and Integer.MIN_VALUE means it is unset. Key events are
 * passed to the view's current touch handler.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.view.KeyEvent;

public final class CursorNavigator {
	private final WordView view;
	/**
	 * Integer.MIN_VALUE means no preferred column is kept, so findPosition takes the caret's left
	 * edge and stores it only when refreshLastColumn is true.
	 */
	public int lastColumn;
	public boolean wrapAround;

	public CursorNavigator(WordView view) {
		this.lastColumn = Integer.MIN_VALUE;
		this.wrapAround = false;
		this.view = view;
	}

	public final boolean handleKey(int paramInt, KeyEvent paramKeyEvent) {
		return this.view.currentHandler().onKeyDown(paramInt, paramKeyEvent);
	}

	public final int nextPosition(int paramInt, boolean paramBoolean) {
		// Steps one offset forward or back, then seekValidOffset moves the result to a valid
		// offset in the same direction.
		int i = paramBoolean ? paramInt + 1 : paramInt - 1;
		return this.view.layout.seekValidOffset(i, paramBoolean);
	}

    /**
     * Finds the position on the line below or above {@code curPos}, keeping the preferred column.
     */
	public final int findPosition(int curPos, boolean moveDown, boolean refreshLastColumn) {

		Rect rect = new Rect();
		this.view.layout.drawRect(curPos, rect, this.view.document, this.view.imageLoader);
		int prefColumn = this.lastColumn;
		if (prefColumn == Integer.MIN_VALUE) {
			prefColumn = rect.left;
			if (refreshLastColumn) {
				this.lastColumn = prefColumn;
			}
		}

		int nextY;
		int newPos;
		if (moveDown) {
			nextY = rect.bottom;
		} else {
			nextY = rect.top;
		}

        int DRegionContentW = this.view.document.getLength();
        int STEP = 5;

		// Probes in 5-pixel steps from the caret's bottom (down) or top (up) at the preferred
		// column. For example, a caret whose bottom is 100 is tested at y 105, 110 and so on, and
		// the loop ends at the first different position or at either document end.
		while (true) {
			nextY += moveDown ? STEP : -STEP;

			newPos = this.view.layout.layoutRange(prefColumn, nextY, this.view.document, this.view.imageLoader);

			// keep stepping while the position is unchanged and inside the document
			if (newPos != curPos || newPos <= 0 || newPos >= DRegionContentW - 1) {
				break;
			}
		}

		return newPos;
	}
}
