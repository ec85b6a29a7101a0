package com.lanrobex.ooxml;

import android.graphics.Canvas;
import java.util.List;

/**
 * Base of the Word layout's blocks: the paragraph and table items a container stacks, and the
 * rows and cells of a laid-out table. A block covers a range of the text and has a laid-out size.
 */
public abstract class BaseBlock {
	/** Sum of the heights of the rows stacked so far (a table item). */
	public int contentHeight;
	public int end;
	/** Height of a row or cell; the widest line of a paragraph item. */
	public int height;
	/** Laid-out height of an item, from its top to its bottom. */
	public int length;
	public int width;
	/** Set once a width was given through setWidth. */
	public boolean widthSet;

	public abstract void draw(Canvas canvas, PaintState paint, DocumentRange text, ImageLoader loader);

	/** Top of this block in its parent; a block placed by its parent alone has 0. */
	public int getOffset() {
		return 0;
	}

	public int getStart() {
		return 0;
	}

	public int getEnd() {
		return end;
	}

	public int getBottom() {
		return getOffset() + length;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setWidth(int width) {
		this.width = width;
		widthSet = true;
	}

	public void setLayoutWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setContentHeight(int height) {
		this.height = height;
	}

	public void setSize(int length) {
		this.length = length;
	}

	public boolean contains(int position) {
		return getStart() <= position && position < getEnd();
	}

	/** An empty part intersects the block holding its position; others must share characters. */
	public boolean intersects(DocumentPart part) {
		if (part.getStart() == part.getEnd()) {
			return contains(part.getStart());
		}
		return part.getStart() < getEnd() && getStart() < part.getEnd();
	}

	/** Moves the block by delta characters; a cell keeps its model's range and moves nothing (its row moves its text flow). */
	public void shift(int delta) {
	}

	/** Drops what laying the block out again rebuilds; a block keeping nothing drops nothing. */
	public void clearSpans() {
	}

	/** Marks the text flows inside the block for layout again; a block has none of its own. */
	public void invalidateCells() {
	}

	/** Marks the block changed at a position; the base keeps no mark of its own. */
	public void markDirty(int position) {
	}

	/** The column widths, in pixels, of a table's w:tblGrid. */
	public static List<Integer> computeColumnWidths(ColumnGrid grid) {
		// the grid keeps them too, for the widths of its cells' spans
		grid.pixels = TableLayout.convertToPixels(grid.twips);
		return grid.pixels;
	}
}
