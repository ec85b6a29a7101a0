package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * A Word table as the layout lays it out: its text range at one nesting level, its rows and cells
 * read from the text model's table elements, and its column grid.
 */
public class TableModel extends Model {
	public ColumnGrid grid;
	public final TableLayout layout = new TableLayout(this);
	private int start;
	private int end;
	private final int level;

	public TableModel(int start, int end, int level) {
		this.start = start;
		this.end = end;
		this.level = level;
		rows = new ArrayList<Row>();
	}

	/**
	 * Reads the rows and cells from the range's table elements: each row and each cell ends where
	 * the element of its kind at this level ends.
	 */
	public void setRange(DocumentRange range) {
		PropertySet set = range.text.getPropertiesAt(start, level, PropertyType.tableProperties);
		TableProperties5 table = set instanceof TableProperties5 ? (TableProperties5) set : TableProperties5.DEFAULT_SECTION;
		grid = new ColumnGrid(table.getColumns());
		rows.clear();
		for (int pos = start; pos < end;) {
			int rowEnd = pos + range.getPropertyOffset(pos, level, PropertyType.tableRowProperties);
			Row row = new Row(this, pos, rowEnd, range.getTableRowProperties(pos, level));
			int column = 0;
			for (int cell = pos; cell < rowEnd;) {
				int cellEnd = cell + range.getPropertyOffset(cell, level, PropertyType.cellProperties);
				Borders added = new Borders(row, cell, cellEnd, level, range.getCellProperties(cell, level), table);
				added.setColumnStart(column);
				column += added.span;
				row.cells.add(added);
				cell = cellEnd;
			}
			if (!row.cells.isEmpty()) {
				rows.add(row);
			}
			pos = rowEnd;
		}
		mergeVertically();
		Borders.BorderSpec[] outer = table.getBorders();
		for (int r = 0; r < rows.size(); r++) {
			List<Borders> cells = rows.get(r).cells;
			for (Borders cell : cells) {
				cell.resolveBorders(outer, cell.getColumn() == 0, r == 0, cell == ListUtils.last(cells), r == rows.size() - 1);
			}
		}
	}

	/**
	 * A cell that restarts a vertical merge and the cells continuing it below in its grid column
	 * are one merge: the first holds the text and spans the rows, the others are hidden and lead
	 * to it (mergedCells, from the first down to the cell); the last is the merged one, whose row
	 * takes what the text needs beyond the rows above. A continuing cell without a restart above
	 * is a cell of its own.
	 */
	private void mergeVertically() {
		for (Row row : rows) {
			for (Borders cell : row.cells) {
				cell.topEdge = cell.bottomEdge = cell.rightEdge = false;
			}
		}
		List<Borders> merge = new ArrayList<Borders>();
		for (int r = 0; r < rows.size(); r++) {
			for (Borders first : rows.get(r).cells) {
				if (!first.restart) {
					continue;
				}
				merge.clear();
				merge.add(first);
				for (int below = r + 1; below < rows.size(); below++) {
					Borders next = null;
					for (Borders cell : rows.get(below).cells) {
						if (cell.getColumn() == first.getColumn()) {
							next = cell;
						}
					}
					if (next == null || !next.continuation) {
						break;
					}
					merge.add(next);
				}
				if (merge.size() > 1) {
					first.topEdge = true;
					first.inMerge = true;
					for (int i = 1; i < merge.size(); i++) {
						Borders cell = merge.get(i);
						cell.inMerge = cell.hidden = cell.bottomEdge = true;
						cell.mergedCells = new ArrayList<Borders>(merge.subList(0, i + 1));
					}
					ListUtils.last(merge).rightEdge = ListUtils.last(merge).merged = true;
				}
			}
		}
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getEnd() {
		return end;
	}

	public void shift(int delta) {
		start += delta;
		end += delta;
		for (Row row : rows) {
			row.shift(delta);
		}
	}

	/** Whether the table has a w:tblGrid; without one its width is shared evenly over its columns. */
	public boolean hasGrid() {
		return !grid.twips.isEmpty();
	}

	/** Takes the column widths the layout has worked out. */
	public void update() {
		grid.pixels = layout.columnWidths;
	}

	/** The cell holding the position, or null. */
	public Borders cellAt(int position) {
		for (Row row : rows) {
			if (row.contains(position)) {
				for (Borders cell : row.cells) {
					if (cell.contains(position)) {
						return cell;
					}
				}
			}
		}
		return null;
	}

	public int getWidth() {
		return layout.width;
	}

	public int getHeight() {
		return layout.contentHeight;
	}
}
