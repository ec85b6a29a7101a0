package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LayoutContainer extends DocumentPart implements LayoutNode {

	public static LayoutContainer create(final int start, final int end, final int docLevel) {
		// Always creates a BlockContainer.
		return new BlockContainer(start, end, docLevel);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// member variables

	/**
	 * Offset of the start char.
	 */
	private int start;

	/**
	 * Offset of the end char.
	 */
	private int end;

	/**
	 * Level given at creation.
	 */
	private final int level;

	/**
	 * Size of this block, at least 1 once set.
	 */
	private int size;

	private int depth;

	/**
	 * Flag showing if size is set
	 */
	private boolean sizeSet = false;

	/**
	 * Flag showing whether the blocks should be selected
	 */
	private boolean selected = false;

	/**
	 * Flag showing that the items must be laid out again
	 */
	private boolean needsRelayout = false;

	//////////////////////////////////////////////////////////////////////////////////////
	// constructor

	protected LayoutContainer(final int from, final int to, final int docLevel) {
		this.start = from;
		this.end = to;
		level = docLevel;
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// public API

	@Override
	public final synchronized int getStart() {
		return start;
	}

	@Override
	public final synchronized int getEnd() {
		return end;
	}

	public final synchronized void setEnd(final int end) {
		this.end = end;
	}

	@Override
	public void shift(final int charShift) {
		start += charShift;
		end += charShift;
	}

	public final synchronized int getLevel() {
		return level;
	}

	public final synchronized int getSize() {
		return size;
	}

	public final synchronized void setSize(final int newSize) {
		// Clamped to at least 1, so setSize(0) or a negative size stores 1.
		size = Math.max(1, newSize);
		sizeSet = true;
	}

	public final synchronized boolean isSizeSet() {
		return sizeSet;
	}

	public final synchronized void setSelected(final boolean v) {
		selected = v;
	}

	public final synchronized boolean isSelected() {
		return selected;
	}

	/**
	 * Walks the items from the row startOffset down to the row endOffset (findItem takes a row),
	 * jumping to each item's bottom, and returns the largest item width. For example, items at rows
	 * [0,5) of width 30 and [5,12) of width 45 with a range of 0 to 10 give 45. It stops when no
	 * item is found or the same item comes back, so a zero-length item cannot loop forever.
	 */
	public final synchronized int maxStartInRange(final int startOffset, final int endOffset) {
		int width = 0;
		int aggregationItem = startOffset;
		LayoutItem lastItem = null;
		while (aggregationItem <= endOffset) {
			final LayoutItem item = findItem(aggregationItem);
			if (item == null || item == lastItem) {
				break;
			} else {
				aggregationItem = item.getBottom();
				width = Math.max(item.width, width);
				lastItem = item;
			}
		}
		return width;
	}

	public final synchronized int getDepth() {
		return depth;
	}

	public final synchronized void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * Moves an offset outside this container to the nearest offset inside it. It then steps one
	 * offset at a time, forward when topFirst is set and backward otherwise, until the offset
	 * falls on a page; if none lies that way inside the container, the nearest offset is returned.
	 */
	public final synchronized int seekValidOffset(final int offset, final boolean topFirst) {
		int validOffset;
		if (contains(offset)) {
			validOffset = offset;
		} else {
			validOffset = nearestOffset(offset);
		}
		final int nearest = validOffset;
		ParagraphLines page = findPage(validOffset);
		while (page == null) {
			validOffset += topFirst ? 1 : -1;
			if (validOffset < start || validOffset > end) {
				return nearest;
			}
			page = findPage(validOffset);
		}
		return validOffset;
	}

	public final synchronized void applySelection(final CharRange selection) {
		// A collapsed selection is only moved to the nearest valid caret position.
		if (selection.isEmpty()) {
			final int selPos = selection.getStart();
			final int validPos = seekValidOffset(selPos, true);
			selection.set(validPos, validPos);
		} else {
			// Throws if this container's range is inverted or the selection does not overlap it;
			// otherwise the selection is clipped to the container.
			final int selectionStart = getStart();
			final int selectionEnd = getEnd();
			if (selectionStart > selectionEnd) {
				throw new IllegalArgumentException("wrong range: [" + selectionStart + ", " + selectionEnd + ")");
			}
			if (!selection.intersects(selectionStart, selectionEnd)) {
				throw new IllegalArgumentException(selection
						+ " has no intersection with given selection [" + selectionStart + ", " + selectionEnd + ")");
			}
			selection.start = Math.max(selectionStart, selection.start);
			selection.end = Math.min(selectionEnd, selection.end);
			final List<LayoutItem> myItems = collectItems(selection);
			final List<TableLayout> tables = new ArrayList<TableLayout>();
			for (LayoutItem item : myItems) {
				if (item instanceof TableLayout) {
					tables.add(item.asLine());
				}
			}
			myItems.clear();
			if (tables.isEmpty()) {
				return;
			}
			// Each table the selection covers only in part is widened: to whole rows, to whole
			// cells when the selection stays in one row, or through the cell's own text flow when
			// it stays in one cell. Fully covered tables are left as they are.
			for (TableLayout table : tables) {
				if (selection.covers(table.getStart(), table.getEnd())) {
					continue;
				}
				final Model model = table.model;
				Borders firstColumn = null;
				Row firstRow = null;
				Row lastRow = null;
				for (Row row : Collections.unmodifiableList(model.rows)) {
					if (row.intersects(selection)) {
						if (firstRow == null) {
							firstRow = row;
						}
						lastRow = row;
					}
				}
				final int modelStart = model.getStart();
				final int modelEnd = model.getEnd();
				final int selStart = selection.getStart();
				// selection inside the table and within a single row: narrow it to the hit cells
				if (selStart >= modelStart && selection.getEnd() <= modelEnd && firstRow == lastRow) {
					Borders lastColumn = null;
					for (Borders column : Collections.unmodifiableList(firstRow.cells)) {
						if (column.intersects(selection)) {
							if (firstColumn == null) {
								firstColumn = column;
							}
							lastColumn = column;
						}
					}

					if (firstColumn != lastColumn) {
						selection.include(firstColumn.getStart(), lastColumn.getEnd());
						continue;
					}
					final BoxCell cell = firstColumn.box;
					final CharRange sub = new CharRange(selection);
					// The cell's flow adjusts a copy of the selection, and the result is then
					// merged back into the outer selection.
					cell.textFlow.applySelection(sub);
					selection.include(sub.getStart(), sub.getEnd());
					continue;
				}
				selection.include(firstRow.getStart(), lastRow.getEnd());
			}
		}

	}

	/**
	 * A text item is its own page. In a table, the page comes from the text flow of the cell
	 * holding the offset; the result is null when no cell holds it or the cell has no flow.
	 */
	public final synchronized ParagraphLines findPage(final int localOffset) {
		final LayoutItem item = findItemAt(localOffset);
		if (item == null) {
			return null;
		}
		if (item instanceof ParagraphLines) {
			return item.asPage();
		}
		ParagraphLines page = null;
		final Model model = item.asLine().model;
		for (Row row : Collections.unmodifiableList(model.rows)) {
			if (row.contains(localOffset)) {
				for (Borders cols : Collections.unmodifiableList(row.cells)) {
					if (cols.contains(localOffset)) {
						final BoxCell cell = cols.box;
						page = cell.textFlow == null ? null : cell.textFlow.findPage(localOffset);
						break;
					}
				}
			}
		}
		return page;
	}

	/**
	 * Returns this container for text items; for table items it returns the text flow of the cell
	 * holding the offset, or null when no cell holds it.
	 */
	public final synchronized LayoutContainer findContainer(final int localOffset) {
		final LayoutItem item = findItemAt(localOffset);
		LayoutContainer container = null;
		if (item == null) {
			return null;
		}
		if (item instanceof ParagraphLines) {
			return this;
		}
		final Model model = item.asLine().model;
		for (Row row : Collections.unmodifiableList(model.rows)) {
			if (row.contains(localOffset)) {
				for (Borders cols : Collections.unmodifiableList(row.cells)) {
					if (cols.contains(localOffset)) {
						container = cols.box.textFlow;
						break;
					}
				}
			}
		}
		return container;
	}

	/**
	 * Marks this container for laying out again: the next layout pass drops its items first.
	 */
	public final synchronized void invalidate() {
		needsRelayout = true;
	}

	/**
	 * Whether a relayout is pending. Asking takes the mark off, as the caller lays out again.
	 */
	public final synchronized boolean isNeedsRelayout() {
		final boolean pending = needsRelayout;
		needsRelayout = false;
		return pending;
	}

	/**
	 * An empty range counts as complete: there is nothing (more) to show.
	 */
	public synchronized boolean isComplete() {
		return start >= end;
	}

	/**
	 * Lays out the items up to the one starting at position (the loader reports paragraph
	 * starts), unless that one is laid out already and no relayout is pending. A position at or
	 * past the end of the text does nothing.
	 */
	public final synchronized void layoutPages(final int position, final DocumentRange range, final ImageLoader loader)
			throws InterruptedException {
		if (position < range.getLength() && (needsRelayout || findItemAt(position) == null)) {
			layoutAt(position, range, loader);
		}
	}

	/**
	 * Lays out whatever of the text is not laid out yet, item by item from the start; layoutAt
	 * takes an item's start, as the loader's positions are.
	 */
	public final synchronized void finishLayout(final DocumentRange range, final ImageLoader loader)
			throws InterruptedException {
		int position = getStart();
		while (position < range.getLength()) {
			LayoutItem item = needsRelayout ? null : findItemAt(position);
			if (item == null) {
				item = layoutAt(position, range, loader);
				if (item == null) {
					return;
				}
			}
			position = item.getEnd();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// protected methods

	protected abstract LayoutItem findItem(int forI);

	protected abstract LayoutItem findItemAt(int forI);

	//////////////////////////////////////////////////////////////////////////////////////
	// public abstract methods

	public abstract int layoutRange(int rectRight, int offsetX, DocumentRange range, ImageLoader loader);

	public abstract LayoutItem layoutAt(int offsetY, DocumentRange range, ImageLoader loader)
			throws InterruptedException;

	public abstract void updateRange(final int rangeStart, final int rangeEnd, final int charShift, final DocumentRange range, final ImageLoader loader);

	public abstract void drawRect(int startY, Rect windowRect, DocumentRange range, ImageLoader loader);

	public abstract void drawOn(Canvas canvas, PaintState state, DocumentRange range, ImageLoader loader);

	public abstract void drawWith(Canvas canvas, PaintState state, DocumentRange range, ImageLoader loader, int depth, DocumentPart source);

	public abstract void collectRectsFor(DocumentPart part, List<Rect> result, DocumentRange range, ImageLoader loader);

	public abstract void layoutFrom(DocumentRange range, ImageLoader loader)
			throws InterruptedException;

	public abstract void lock();

	public abstract void setParentWordView(WordView view);

	public abstract WordView getParentWordView();

	public abstract LayoutChunk breakAt(int offsetY, DocumentRange range, ImageLoader loader);

	public abstract List<LayoutItem> collectItems(DocumentPart area);

	public abstract void relayout(final DocumentRange range, final ImageLoader loader)
			throws InterruptedException;
}
