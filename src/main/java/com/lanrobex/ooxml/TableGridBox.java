/*
 * Lays out a table as one flat vector of cells grouped into rows, where rowCells[r] lists row r's
 * cell indices and entry 0 is its first cell. addCell inserts at currentIndex, into the current
 * row or as a new one as indexValid says, and splitRow cuts a row at currentIndex; addCell shifts
 * later rows' indices, and both mark affected row widths unknown. width, height and totalWidth
 * come from cached per-row widths, row heights and a summed cell width, with -1 meaning unknown.
 * GridCursor walks cells while tracking the width before it, and applyMerges joins merged cells
 * into MergeGroups.
 */
package com.lanrobex.ooxml;

import java.util.ListIterator;
import java.util.Vector;

public final class TableGridBox extends LayoutBox {
	protected Vector<TableCellBox> cells;
	int rowCount;
	/**
	 * Per row, its cell indices in rising order; rowOf and the width code read only entry 0 and
	 * rely on those first entries rising from row to row.
	 */
	private int[][] rowCells;
	private int[] rowHeights;
	/**
	 * Width of each row as updateRowWidth sums it; -1 makes width() recompute it.
	 */
	int[] rowWidths;
	/**
	 * Per-row sum of totalWidth, filled lazily by the GridCursor constructor; zero or less is
	 * recomputed.
	 */
	private int[] rowWidthCache;
	int maxWidthCache = -1;
	protected Vector<MergeGroup> mergeGroups;
	/**
	 * When true the next addCell opens a new row, else it inserts into the row holding
	 * currentIndex. Only splitRow sets it true, when currentIndex is already past its row's last
	 * cell; opening a row sets it false.
	 */
	protected boolean indexValid = true;
	protected int currentIndex = 0;
	int totalWidthCache = -1;

	public final class GridCursor implements LineList {
		protected int index;
		/**
		 * After each step or advance, the summed totalWidth of all cells before the returned cell;
		 * after construction, of all cells before index.
		 */
		protected int offset;
		protected int currentWidth;
		/**
		 * Width of the cell from the last forward step, not yet added to offset; zero after
		 * construction, a backward step or advance.
		 */
		protected int pendingWidth;

		private final static int NONE = 0, NEXT = 1, PREVIOUS = 2;
		private int state = NONE;
		private int lastIndex = -1;
		private ListIterator<TableCellBox> cursor;

		@Override
		public final void add(Object object) {
			throw new UnsupportedOperationException();
		}

		@Override
		public final Object next() {
			return stepForward();
		}

		@Override
		public final Object previous() {
			return stepBack();
		}

		/**
		 * Only valid after next or previous. The replacement must be a TableCellBox.
		 */
		@Override
		public final void set(Object object) {
			final LayoutBox settings = (LayoutBox) object;
			synchronized (TableGridBox.this) {
				Checks.verify(state != NONE);

				// The cached total shifts by the width difference. After a forward step the
				// replaced cell's width is still pending, so pendingWidth shifts as well.
				final TableCellBox currentCell = TableGridBox.this.cells.get(lastIndex);
				final int widthDiff = settings.totalWidth() - currentCell.totalWidth();
				if (state == NEXT)
					pendingWidth += widthDiff;
				if (totalWidthCache >= 0)
					totalWidthCache += widthDiff;

				TableGridBox.this.cells.set(lastIndex, (TableCellBox) settings);
			}
		}

		protected GridCursor(int index) {
			synchronized (TableGridBox.this) {
				this.index = index;
				cursor = TableGridBox.this.cells.listIterator(index);

				// sum of the lengths of all cells before index
				int newOffset = 0;

				if (cells != null) {
					final int size = cells.size();
					int i, nextRow = size;
					final int ti = index;
					// Adds whole rows first, each summed once into rowWidthCache: for row starts
					// 0, 3, 5 and index 4, row 0's cells 0 to 2 are added here and cell 3 by the
					// next loop.
					for (i = 1; i < rowCount && rowCells[i][0] <= ti; ++i) {
						final int row = i - 1;
						Checks.require(row >= 0);
						Checks.require(row < rowCount);
						int iw = TableGridBox.this.rowWidthCache[row];
						if (iw <= 0) {
							if (row >= 0 && row <= rowCount) {
								int width = 0;
								final int tstart = rowCells[row][0];
								final int tend = (row < rowCount - 1 ? rowCells[row + 1][0] : cells.size());
								for (int ix = tstart; ix < tend; ++ix)
									width += cells.elementAt(ix).totalWidth();
								TableGridBox.this.rowWidthCache[row] = width;
							}
							iw = TableGridBox.this.rowWidthCache[row];
						}
						newOffset += iw;
					}
					for (i = rowCells[i - 1][0]; i < ti && i < nextRow; ++i)
						newOffset += TableGridBox.this.cells.get(i).totalWidth();
				}

				offset = newOffset;
				state = NONE;
				pendingWidth = 0;
			}
		}

		@Override
		public final boolean hasNext() {
			return cursor.hasNext();
		}

		public final LayoutBox stepForward() {
			synchronized (TableGridBox.this) {
				final TableCellBox it = cursor.next();
				it.index = index;
				lastIndex = index;
				++index;
				// Only now does offset pass the previously returned cell, so it sits at the start
				// of the cell returned here.
				offset += pendingWidth;
				pendingWidth = currentWidth = it.totalWidth();
				state = NEXT;
				return it;
			}
		}

		@Override
		public final boolean hasPrevious() {
			return cursor.hasPrevious();
		}

		private LayoutBox stepBack() {
			synchronized (TableGridBox.this) {
				final TableCellBox it = cursor.previous();
				--index;
				it.index = index;
				lastIndex = index;
				// Folding the pending width in puts offset at the returned cell's end, and
				// subtracting its width puts it at its start: widths 10 and 20 after two forward
				// steps move offset from 10 to 30 to 10.
				offset += pendingWidth;
				pendingWidth = currentWidth = it.totalWidth();
				offset -= pendingWidth;
				pendingWidth = 0;
				state = PREVIOUS;
				return it;
			}
		}

		@Override
		public final int nextIndex() {
			return index;
		}

		@Override
		public final int previousIndex() {
			return index - 1;
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException();
		}

		/**
		 * Returns the cell at index without moving the cursor; index must be below the cell count,
		 * as Vector.get throws otherwise.
		 */
		public final LayoutBox advance() {
			offset += pendingWidth;
			pendingWidth = 0;
			final TableCellBox cell = TableGridBox.this.cells.get(index);
			lastIndex = cell.index = index;
			state = PREVIOUS;
			return cell;
		}

		@Override
		public final void onChanged(int start, int oldCount) {
			final int row = rowOf(lastIndex);
			if (row < 0 || start == 0)
				return;
			if (row <= rowCount) {
				rowWidths[row] = -1;
				maxWidthCache = -1;
			}
		}

		public final int getOffset() {
			return offset;
		}

	}

	public final class MergeGroup {
		/**
		 * Cell indices of the group, kept ascending, so first and last are its lowest and highest.
		 */
		protected Vector<Integer> positions = new Vector<Integer>();

		public MergeGroup(int start) {
			positions.add(start);
		}

		/**
		 * Binary search for the position of the first entry not below value, or -1 when every
		 * entry is below it; for entries 2, 5, 9, value 6 gives 2, value 1 gives 0 and value 10
		 * gives -1.
		 */
		private int findInsertPoint(int value) {
			int a, b, c;

			final Vector<Integer> positions = this.positions;

			a = 0;
			b = positions.size() - 1;

			while (true) {
				if (b - a <= 1) {
					if (positions.get(a) < value) {
						if (positions.get(b) < value)
							c = -1;
						else
							c = b;
					} else
						c = a;
					break;
				}

				c = (b + a) / 2;
				final int test = positions.get(c);

				if (test > value)
					b = c;
				else if (test < value)
					a = c;
				else
					break;

				if (a >= b) {
					c = a;
					if (positions.get(c) < value)
						++c;
					break;
				}
			}

			return c;

		}

		public final void insert(int value) {
			final int c = findInsertPoint(value);

			if (c != -1)
				positions.insertElementAt(value, c);
			else
				positions.add(value);

		}

		public final int first() {
			return positions.get(0);
		}

		public final int last() {
			return positions.get(positions.size() - 1);
		}

		/**
		 * Adds diff to each entry at or above start: 2, 5, 9 shifted from 5 by 1 become 2, 6, 10.
		 */
		protected final void shiftFrom(int start, int diff) {
			int c = findInsertPoint(start);
			if (c == -1)
				return;

			final int s = positions.size();
			for (int i = c; i < s; ++i) {
				final int x = positions.get(i) + diff;
				positions.set(i, x);
			}

		}
	}

	@Override
	public final LineList cursorAt(int positionInTypesetLine) {
		return cursorForOffset(positionInTypesetLine);
	};

	/**
	 * Moves each merge group's entries at or after the insert position up by one, so they keep
	 * naming the same cells.
	 */
	private void notifyListeners(int lessThanOrEqualTo, int diff) {
		Vector<MergeGroup> u = mergeGroups;
		if (u != null) {
			final int s = u.size();
			for (int i = 0; i < s; ++i) {
				MergeGroup g = mergeGroups.get(i);
				g.shiftFrom(lessThanOrEqualTo, 1);
			}
		}
	}

	@Override
	public final int width() {
		if (maxWidthCache == -1) {
			int mw = 0;

			for (int i = 0; i < rowCount; ++i) {
				Checks.checkIndex(i, rowCount, "index");
				int rw;
				if ((rw = rowWidths[i]) == -1) {
					updateRowWidth(i);
					rw = rowWidths[i];
				}
				mw = Math.max(mw, rw);
			}

			maxWidthCache = mw;
		}

		return maxWidthCache;
	}

	/**
	 * Sums width() from the row's first cell up to the next row's first cell or the end of cells.
	 * A merged cell counts as its group's first: cells 3 and 4, with cell 4's group starting at 1,
	 * give width(3) + width(1).
	 */
	public final void updateRowWidth(int row) {
		if (row >= 0 && row <= rowCount) {
			int width = 0;

			int tstart = rowCells[row][0];

			int tend = (row < rowCount - 1 ? rowCells[row + 1][0] : cells.size());

			for (int i = tstart; i < tend; ++i) {
				TableCellBox cell = cells.elementAt(i);
				// a merged cell counts with the width of the first cell of its group
				if (cell.isMerged())
					cell = cells.elementAt(cell.mergeGroup.first());
				width += cell.width();
			}

			rowWidths[row] = width;
		}
	}

	public final GridCursor cursorForOffset(int positionInTypesetLine) {
		final Vector<TableCellBox> cells = this.cells;
		if (cells != null) {
			int width = 0;
			// Returns a cursor at the first cell whose right edge passes the position: for widths
			// 10 and 20, positions 0 to 9 give cell 0, 10 to 29 give cell 1, and 30 or more give
			// null.
			for (int i = 0; i < cells.size(); ++i) {
				TableCellBox cell = cells.elementAt(i);
				width += cell.totalWidth();
				if (width > positionInTypesetLine)
					return new GridCursor(i);
			}

		}

		return null;
	}

	public final GridCursor cursorAtIndex(int index) {
		return new GridCursor(index);
	}

	public final TableCellBox cellAt(int index) {
		return cells.get(index);
	}

	public final int rowHeight(int row) {
		Checks.checkIndex(row, rowCount, "index");
		return rowHeights[row];
	}

	public final int rowOf(int index) {
		if (rowCells != null) {
			// Binary search for the last row starting at or before index, row 0 for anything
			// earlier: for row starts 0, 3, 5, index 4 gives 1 and index 7 gives 2. Gives -1
			// before the first addCell.
			int a = 0, b = rowCount - 1, c, test;
			while (true) {
				if (b - a <= 1) {
					if (rowCells[b][0] <= index)
						c = b;
					else
						c = a;
					break;
				}

				c = (b + a) / 2;
				test = rowCells[c][0];
				if (test > index)
					b = c;
				else if (test < index)
					a = c;
				else
					break;
				if (a < b)
					continue;

				c = a;

				break;
			}
			return c;
		}
		return -1;
	}

	public final int rowOf(GridCursor cur) {
		return rowOf(cur.index);
	}

	public final void rowRange(GridCursor position, IntHolder start, IntHolder end) {
		final int row = rowOf(position);
		final int s = rowCells[row][0];
		final int e = (row == rowCount - 1 ? cells.size() - 1 : (rowCells[row + 1][0] - 1));
		start.value = s;
		end.value = e;
	}

	@Override
	public final int totalWidth() {
		if (totalWidthCache < 0) {
			totalWidthCache = 0;
			if (cells != null) {
				for (int ti = 0; ti < cells.size(); ++ti)
					totalWidthCache += cells.get(ti).totalWidth();
			}
		}
		return totalWidthCache;
	}

	private void shiftRowsFrom(int firstRow) {
		for (int r = firstRow; r < rowCount; ++r)
			for (int j = 0; j < rowCells[r].length; ++j)
				++rowCells[r][j];
	}

	public final void addCell(final TableCellBox cell) {
		// Each branch gives the new cell the index currentIndex and then moves currentIndex one
		// past it.
		Checks.verify(currentIndex != -1);
		totalWidthCache = -1;
		maxWidthCache = -1;
		if (rowCells != null) {
			// Inserts into the row holding currentIndex, or row 0 when it is 0, after shifting
			// merge groups and later rows, then rebuilds that row's list one entry longer.
			if (!indexValid) {
				final int lastRow;
				if (currentIndex > 0)
					lastRow = rowOf(currentIndex);
				else
					lastRow = 0;
				
				notifyListeners(currentIndex, 1);

				cells.add(currentIndex, cell);
				shiftRowsFrom(lastRow + 1);
				rowWidths[lastRow] = -1;
				rowWidthCache[lastRow] = -1;

				final int newCount = rowCells[lastRow].length + 1;
				final int[] newIntegers = new int[newCount];
				int diff = 0;

				// Lower entries are copied, higher ones move up one, and an entry equal to
				// currentIndex stays with its successors shifted: 3, 4, 5 with currentIndex 4
				// become 3, 4, 5, 6.
				for (int i = 0; i < newCount - 1; ++i) {

					if (rowCells[lastRow][i] >= currentIndex) {

						if (rowCells[lastRow][i] != currentIndex) {
							
							newIntegers[i + 1] = rowCells[lastRow][i] + 1;

						} else {

							newIntegers[i] = currentIndex;
							newIntegers[i + 1] = rowCells[lastRow][i] + 1;
							diff = 1;

						}

					} else {
						newIntegers[i] = rowCells[lastRow][i];
					}

				}

				// No entry equalled currentIndex, so 3, 4 with currentIndex 5 become 3, 4, 5.
				if (diff == 0)
					newIntegers[newCount - 1] = currentIndex;

				cell.index = currentIndex;
				rowCells[lastRow] = newIntegers;
				currentIndex = cell.index + 1;

			} else {
				// the cell starts a new row
				int row = (currentIndex > 0 ? rowOf(currentIndex - 1) + 1 : 0);
				
				final int[][] newCells = new int[rowCount + 1][];
				final int[] newHeight = new int[rowCount + 1];
				final int[] newWidth = new int[rowCount + 1];
				final int[] newCache = new int[rowCount + 1];
				final int[] tempInt = new int[1];
				notifyListeners(currentIndex, 1);
				cells.add(currentIndex, cell);
				shiftRowsFrom(row);
				tempInt[0] = currentIndex;

				for (int i = 0; i < rowCount; ++i) {
					if (i < row) {
						newCells[i] = rowCells[i];
						newHeight[i] = rowHeights[i];
						newWidth[i] = rowWidths[i];
						newCache[i] = -1;
					} else if (i == row) {
						newCells[i] = tempInt;
						newCells[i + 1] = rowCells[i];
						newHeight[i + 1] = rowHeights[i];
						newWidth[i + 1] = rowWidths[i];
						newCache[i] = -1;
						newCache[i + 1] = -1;
					} else {
						newCells[i + 1] = rowCells[i];
						newHeight[i + 1] = rowHeights[i];
						newWidth[i + 1] = rowWidths[i];
						newCache[i + 1] = -1;
					}
				}

				// An appended row is never reached by the copy loop, so it is placed here; its
				// height starts at 0.
				if (row == rowCount)
					newCells[row] = tempInt;
				newWidth[row] = -1;

				rowCount++;
				rowCells = newCells;
				rowHeights = newHeight;
				rowWidths = newWidth;
				rowWidthCache = newCache;
				cell.index = currentIndex;
				currentIndex = cell.index + 1;
				indexValid = false;
			}
		} else {
			Checks.verify(currentIndex == 0);
			rowCells = new int[1][1];
			rowHeights = new int[1];
			rowWidths = new int[1];
			rowWidthCache = new int[1];
			rowWidthCache[0] = -1;
			rowWidths[0] = -1;
			rowCount = 1;
			rowCells[0][0] = 0;
			cells = new Vector<TableCellBox>();
			cells.add(0, cell);
			currentIndex++;
			indexValid = false;
			cell.index = 0;
		}
	}

	public final void splitRow() {
		if (currentIndex < 0) {
			return;
		}

		// Cuts the row holding currentIndex so its cells from currentIndex on form the next row;
		// currentIndex must not be the row's first cell. For one row of cells 0, 1, 2,
		// currentIndex 1 gives rows 0 and 1, 2, while currentIndex 3 splits nothing and sets
		// indexValid so the next addCell opens a row.
		final int r = rowOf(currentIndex);

		Checks.verify(r != -1);

		final int st = rowCells[r][0];
		final int st2 = currentIndex - st;

		Checks.verify(st2 > 0);

		if (st2 != rowCells[r].length) {
			int newRowCount = rowCount + 1;
			int row = r;
			int count = st2;
			indexValid = false;
			final int[][] newCells = new int[newRowCount][];
			final int[] newHeight = new int[newRowCount];
			final int[] newWidth = new int[newRowCount];
			final int[] newCache = new int[newRowCount];

			for (int i = 0; i < rowCount; ++i) {
				if (i < row) {
					newCells[i] = rowCells[i];
					newHeight[i] = rowHeights[i];
					newWidth[i] = rowWidths[i];
					newCache[i] = -1;
				} else if (i == row) {
					// The row keeps its height; both halves are measured again, as addCell's
					// new rows are.
					newHeight[i] = rowHeights[i];
					newWidth[i] = -1;
					newWidth[i + 1] = -1;
					newCache[i] = -1;
					int cells[] = new int[st2];
					for (int ix = 0; ix < st2; ++ix)
						cells[ix] = rowCells[row][ix];
					newCells[i] = cells;
					count = rowCells[row].length - st2;
					cells = new int[count];
					for (int ix = 0; ix < count; ++ix)
						cells[ix] = rowCells[row][ix + st2];
					newCells[i + 1] = cells;
				} else {
					newCells[i + 1] = rowCells[i];
					newHeight[i + 1] = rowHeights[i];
					newWidth[i + 1] = rowWidths[i];
					newCache[i + 1] = -1;
				}
			}
			rowCount++;
			rowCells = newCells;
			rowHeights = newHeight;
			rowWidths = newWidth;
			rowWidthCache = newCache;
			maxWidthCache = -1;
		} else {
			indexValid = true;
		}
	}

	@Override
	public final int height() {
		if (rowHeights != null) {
			int height = 0;
			for (int i = 0; i < rowHeights.length; ++i) {
				height += rowHeights[i];
			}
			return height;
		} else {
			return 0;
		}
	}

	public final void ensureRowHeight(int row, int minimum) {

		if (row >= 0 && row <= rowCount) {
			int maxHeight = 0;

			// Rows must be measured top-down, as a merged cell reuses the heights set above. It
			// counts only at its group's last index, as the first cell's height minus the rows
			// from the first cell's row up to this one: 50 less rows of 20 and 15 leaves 15.
			for (int i = 0; i < rowCells[row].length; ++i) {
				final int c = rowCells[row][i];
				final TableCellBox cell = cells.get(c);
				int ch;
				if (cell.isMerged()) {
					// only the last cell of a merge group carries the remaining height
					if (cell.mergeGroup.last() != c)
						continue;
					final int me = cell.mergeGroup.first();
					ch = cells.get(me).height();
					for (int ix = rowOf(me); ix < row; ++ix) {
						ch -= rowHeights[ix];
					}
				} else {
					ch = cell.height();
				}
				if (ch > maxHeight)
					maxHeight = ch;
			}
			rowHeights[row] = maxHeight;
		}

		rowHeights[row] = Math.max(rowHeights[row], minimum);
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append(getClass().getSimpleName());
		builder.append("(childs:");

		for (int i = 0; i < rowCount; ++i) {
			builder.append("row ");
			builder.append(i);
			builder.append(" :[");
			for (int j = 0; j < rowCells[i].length; ++j) {
				builder.append("{");
				builder.append(cells.get(rowCells[i][j]).toString());
				builder.append("}");
				builder.append("\n");
			}
			builder.append("]");
			builder.append("\n");
		}

		return builder.toString();
	}

	/**
	 * Walks every row, reading each cell's properties at a running text offset grown by each
	 * cell's totalWidth. A FIRSTMERGED state under property 503 starts a new MergeGroup; SUBMERGED
	 * joins the group of a cell in the row above. That cell is found by matching this row's
	 * running sum of property 501 values against the previous row's starts in last, else the
	 * running sum of property 504 values (default 1) against lastHeight, else by taking the same
	 * position.
	 */
	public final void applyMerges(int firstRow, int tableIndex, TablePropertiesContainer props) {
		int[] last = new int[64];
		int[] curr = new int[64];
		int[] lastHeight = new int[64];
		int[] currHeight = new int[64];

		int textOffset = 0;
		for (int row = 0; row < rowCells.length; ++row) {
			int lastOffset = 0, lastBase = 0, currentHeight = 0, currentWidth = 0;

			for (int i = 0; i < rowCells[row].length; ++i) {
				final int cellIndex = rowCells[row][i];
				final TableCellBox cell = cells.get(cellIndex);
				final CellProperties2 cp = (CellProperties2) props.getElement(textOffset, PropertyKind.TableCellProperties);
				textOffset += cell.totalWidth();

				final AxisSpec m = (AxisSpec) cp.getProperty(503);
				if (m != null) {
					if (m.getState() == MergeState.SUBMERGED) {
						// find the cell above and join its merge group
						final int position;
						// Width tracking stopped in this row, so the height-based match is used
						// while valid, else the cell at the same position above.
						if (lastOffset == -1) {

							if (lastBase != -1) {
								Checks.verify(lastHeight[lastBase] == currentHeight);
								position = lastBase;
							} else
								position = i;

						} else {

							// Skips previous-row cells while this cell's start lies past theirs
							// and theirs is positive.
							while (currentWidth > last[lastOffset] && last[lastOffset] > 0)
								++lastOffset;
							position = lastOffset;

						}

						final int lastCellIndex = rowCells[row - 1][position];
						final TableCellBox lastCell = cells.get(lastCellIndex);
						Checks.verify(!cell.isMerged() || cell.mergeGroup == lastCell.mergeGroup);
						if (cell.mergeGroup == null) {
							cell.mergeGroup = lastCell.mergeGroup;
							cell.mergeGroup.insert(cellIndex);
						}
					} else if (m.getState() == MergeState.FIRSTMERGED) {
						if (cell.mergeGroup == null) {
							MergeGroup group;
							if (mergeGroups != null)
								group = new MergeGroup(cellIndex);
							else {
								mergeGroups = new Vector<MergeGroup>();
								group = new MergeGroup(cellIndex);
							}
							mergeGroups.add(group);
							cell.mergeGroup = group;
						}
					}
				}

				// curr records each cell's start, before its value is added; the swap below makes
				// it the next row's last.
				curr[i] = currentWidth;

				if (currentWidth >= 0) {
					final LengthValue r = (LengthValue) cp.getProperty(501);
					if (r == null || r.getUnit() != 2) {
						currentWidth = -1;
						lastOffset = -1;
					} else {
						final int a = r.getValue();
						currentWidth += a;
						if (lastOffset != -1 && currentWidth > last[lastOffset]) {
							++lastOffset;
							if (last[lastOffset] == -1) {
								lastOffset = -1;
							}
						}
					}
				}

				currHeight[i] = currentHeight;

				if (currentHeight >= 0) {
					currentHeight += cp.getIntProperty(504, 1);
					if (lastBase != -1 && currentHeight > lastHeight[lastBase]) {
						++lastBase;
						if (lastHeight[lastBase] == -1) {
							lastBase = -1;
						}
					}
				}
			}

			// this row's column ends become the previous row's for the next row
			int[] t = last;
			last = curr;
			curr = t;
			t = lastHeight;
			lastHeight = currHeight;
			currHeight = t;
		}
	}

}
