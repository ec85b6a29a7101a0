package com.lanrobex.ooxml;

import java.util.ListIterator;

/**
 * A cursor over the lines of a laid-out cell (CellLinesBox): the lines are added, replaced and
 * removed where it stands, as the layout makes them.
 */
public class CellLineCursor implements LineList {
	private final CellGroup group;
	private ListIterator<LayoutBox> lines;

	/** groups and index are where the group and the line stand in the cell; offset is the line's text position. */
	public CellLineCursor(ListIterator<CellGroup> groups, CellGroup group, ListIterator<LayoutBox> lines, int index, int offset) {
		this.group = group;
		this.lines = lines;
	}

	public void add(Object line) {
		lines.add((LayoutBox) line);
	}

	/** Adds a line where the cursor stands (a cell's one line of all its text before the cell is laid out). */
	public void setLine(LineInfo line) {
		add(line);
	}

	/** Back to the cell's first line, which becomes the one last returned. */
	public void reset() {
		lines = group.listIterator();
		if (lines.hasNext()) {
			lines.next();
		}
	}

	public boolean hasNext() {
		return lines.hasNext();
	}

	public boolean hasPrevious() {
		return lines.hasPrevious();
	}

	public Object next() {
		return lines.next();
	}

	public int nextIndex() {
		return lines.nextIndex();
	}

	/** A cell's size is measured from its lines each time, so a change leaves nothing to update. */
	public void onChanged(int start, int oldCount) {
	}

	public Object previous() {
		return lines.previous();
	}

	public int previousIndex() {
		return lines.previousIndex();
	}

	public void remove() {
		lines.remove();
	}

	public void set(Object line) {
		lines.set((LayoutBox) line);
	}
}
