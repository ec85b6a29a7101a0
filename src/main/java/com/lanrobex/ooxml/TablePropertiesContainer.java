/*
 * A table shape that keeps its text in a TextTree built from seq. It also holds sorted lists of
 * paragraph, span, cell and row properties, plus one table-wide properties object. getChildCount,
 * getChildIndex and getChild choose a list by PropertyKind through getPropertyList and handle
 * TableProperties separately. getBorderFlags uses the cell and row lists to find a cell's column
 * and row, then keeps the requested border bits that fit that place. The nested Builder makes the
 * shape and then attaches its own tableProps.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import javax.annotation.Nonnull;

public class TablePropertiesContainer extends AutoShape implements BorderStyle {
	public static final class Builder extends AutoShapeBuilder {
		public ShapeTableProperties tableProps = new ShapeTableProperties();

		public Builder(SequenceValue text, String content) {
			super(text, content);
		}

		@Override
		protected final Shape createShape(PresentationContext context, SequenceValue seq, String content) {
			return new TablePropertiesContainer(context, seq, content);
		}

		/**
		 * Calls the superclass build4 explicitly, because a plain build4 call would come back here
		 * through the override and recurse without end. The cast only works if super.build4
		 * returns this type. The builder's tableProps then replaces the one the constructor made,
		 * and the two share it.
		 */
		public final TablePropertiesContainer build(PresentationContext context) {
			TablePropertiesContainer t = (TablePropertiesContainer) super.build4(context);
			t.tableProps = this.tableProps;
			return t;
		}

		/**
		 * Sends the inherited entry point through build, so callers holding an AutoShapeBuilder
		 * still get tableProps attached.
		 */
		@Override
		public final AutoShape build4(PresentationContext context) {
			return build(context);
		}
	}

	private ShapeTableProperties tableProps;
	private TextWriter textContent;
	private IndexedList<CellProperties2> cells;
	private IndexedList<RowProperties> rows;
	private IndexedList<TextDefaults> paragraphProps;
	private IndexedList<CharProps> spanProps;

	protected TablePropertiesContainer(PresentationContext context, SequenceValue seq, String content) {
		super(context, seq, content);
		this.tableProps = new ShapeTableProperties();
		// A checked IOException from building the text tree is rethrown unchecked.
		try {
			this.textContent = new TextTree(seq.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.cells = new SortedChunkList<CellProperties2>();
		this.rows = new SortedChunkList<RowProperties>();
		this.paragraphProps = new SortedChunkList<TextDefaults>();
		this.spanProps = new SortedChunkList<CharProps>();
	}

	public final ShapeTableProperties getTableProperties() {
		return this.tableProps;
	}

	@Nonnull
	public final IndexedList<TextDefaults> getParagraphProperties() {
		return this.paragraphProps;
	}

	public final IndexedList<CharProps> getSpanProperties() {
		return this.spanProps;
	}

	public final TextWriter getTextContent() {
		return this.textContent;
	}

	public final IndexedList<CellProperties2> getCellList() {
		return this.cells;
	}

	public final IndexedList<RowProperties> getRowList() {
		return this.rows;
	}

	@Override
	public final int getChildCount(int index, PropertyKind propKind) {
		if (propKind == PropertyKind.TableProperties) {
			return 0;
		}

		IndexedList<?> list = this.getPropertyList(propKind);
		// The result is one more than lastIndexBefore, so it is 3 when that returns 2 and 0 when
		// it returns -1. TableProperties always gives 0.
		int ret = list.lastIndexBefore(index);
		ret++;
		return ret;
	}

	@Override
	public final int getChildIndex(int index, PropertyKind propKind) {
		if (propKind == PropertyKind.TableProperties) {
			return this.textContent.length();
		}

		IndexedList<? extends CellProperties3> list = this.getPropertyList(propKind);
		int ret = list.indexOf(index);
		// When indexOf is negative, the result is the distance to the end of the text, so length
		// 10 and index 4 give 6. Otherwise it is one past indexOf's result minus index, so 7 and 4
		// give 4.
		if (ret < 0) {
			return this.textContent.length() - index;
		}
		ret++;
		return ret - index;
	}

	@Override
	public final CellProperties3 getChild(int index, PropertyKind propKind) {
		if (propKind == PropertyKind.TableProperties) {
			return this.tableProps;
		}

		IndexedList<? extends CellProperties3> list = this.getPropertyList(propKind);
		return list.get(index);
	}

	/**
	 * Only the four per-run kinds map to a list, and any other kind throws, so callers test
	 * TableProperties first.
	 */
	private IndexedList<? extends CellProperties3> getPropertyList(PropertyKind propKind) {
		IndexedList<? extends CellProperties3> list;
		switch (propKind) {
		case ParagraphProperties:
			list = this.paragraphProps;
			break;
		case SpanProperties:
			list = this.spanProps;
			break;
		case TableCellProperties:
			list = this.cells;
			break;
		case TableRowProperties:
			list = this.rows;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return list;
	}

	@Override
	public final CharSequence getText(int startPosition, int length) {
		return this.textContent.substring(startPosition, length);
	}

	/**
	 * Works out which of the given style flags apply to the cell at the given
	 * position, from the cell's row and column within the table.
	 */
	@Override
	public final int getBorderFlags(int op, int flags) {
		// rowIndex comes from getChildCount on the row list, and nextRowIndex adds the count
		// getChildIndex returns for it. The two cell iterators start at these values.
		int rowIndex = this.getChildCount(op, PropertyKind.TableRowProperties);
		int nextRowIndex = this.getChildIndex(rowIndex, PropertyKind.TableRowProperties) + rowIndex;
		CellProperties2 cellPr = (CellProperties2) this.getChild(op, PropertyKind.TableCellProperties);

		ItemIterator<CellProperties2> row = this.cells.listIterator(rowIndex);
		ItemIterator<CellProperties2> nextRow = this.cells.listIterator(nextRowIndex);

		// The first cell at nextRowIndex is where the scan stops. When it is null, the scan runs
		// to the last cell.
		CellProperties2 lastCell = nextRow.hasNext() ? nextRow.next() : null;

		boolean iterating = false;
		int cellCount = 0;
		int cellIndex = 0;
		// Sums grid spans. cellIndex collects the spans of the cells before the target, and
		// cellCount the spans of every cell scanned. For spans 1, 2, 1 with the target third,
		// cellIndex becomes 3 and then 4 after the +1. That equals cellCount 4, so the target is
		// the last column.
		while (true) {
			if (row.hasNext()) {
				CellProperties2 found = row.next();
				if (cellPr == found) {
					iterating = true;
				}
				// A missing property 504 counts as a span of 1.
				IntProperty gridSpan = (IntProperty) found.getProperty(504);
				int span = gridSpan != null ? gridSpan.getValue() : 1;

				if (!iterating) {
					cellIndex += span;
				}
				if (lastCell != null && found == lastCell) {
					break;
				}
				cellCount += span;
			} else {
				break;
			}
		}
		cellIndex += 1;

		RowProperties rowProps = (RowProperties) this.getChild(op, PropertyKind.TableRowProperties);

		// lastIndex becomes the 1-based position of the row that matches rowProps, and rowCount
		// the number of rows.
		ItemIterator<RowProperties> iterator = this.rows.listIterator(0);
		int lastIndex = 1;
		int rowCount = 0;
		boolean isFind = false;
		while (true) {
			if (iterator.hasNext()) {
				RowProperties found = iterator.next();
				if (rowProps == found) {
					isFind = true;
				}
				if (!isFind) {
					lastIndex += 1;
				}
				++rowCount;
			} else {
				break;
			}
		}

		int leftFlags = flags & 0x4;
		int rightFlags = flags & 0x8;
		int insideVFlags = flags & 0x20;

		boolean topBorder = (flags & 0x1) == 1;
		boolean bottomBorder = (flags & 0x2) == 2;
		boolean leftBorder = (leftFlags == 4);
		boolean rightBorder = (rightFlags == 8);
		boolean insideH = (flags & 0x10) == 16;
		boolean insideV = insideVFlags == 32;
		int borderFlags = 0;
		// The first row takes the top bit if it was asked for, and the last row takes the bottom
		// bit. Otherwise the first column takes left, the last column takes right, and every other
		// place falls back to the inside bits. Row 1 is tested first, so a one-row table never
		// gets the bottom bit.
		if (lastIndex == 1) {
			if (topBorder) {
				borderFlags |= 0x1;
			} else if (cellIndex == 1) {
				if (leftBorder) {
					borderFlags |= 0x4;
				} else {
					if (insideV) {
						borderFlags |= 0x20;
					}
					if (insideH) {
						borderFlags |= 0x10;
					}
				}
			} else if (cellIndex == cellCount) {
				if (rightBorder) {
					borderFlags |= 0x8;
				} else {
					if (insideV) {
						borderFlags |= 0x20;
					}
					if (insideH) {
						borderFlags |= 0x10;
					}
				}
			} else {
				if (insideV) {
					borderFlags |= 0x20;
				}
				if (insideH) {
					borderFlags |= 0x10;
				}
			}
		} else if (lastIndex == rowCount) {
			if (bottomBorder) {
				borderFlags |= 0x2;
			} else if (cellIndex == 1) {
				if (leftBorder) {
					borderFlags |= 0x4;
				} else {
					if (insideV) {
						borderFlags |= 0x20;
					}
					if (insideH) {
						borderFlags |= 0x10;
					}
				}
			} else if (cellIndex == cellCount) {
				if (rightBorder) {
					borderFlags |= 0x8;
				} else {
					if (insideV) {
						borderFlags |= 0x20;
					}
					if (insideH) {
						borderFlags |= 0x10;
					}
				}
			} else {
				if (insideV) {
					borderFlags |= 0x20;
				}
				if (insideH) {
					borderFlags |= 0x10;
				}
			}
		} else if (cellIndex == 1) {
			if (leftBorder) {
				borderFlags |= 0x4;
			} else {
				if (insideV) {
					borderFlags |= 0x20;
				}
				if (insideH) {
					borderFlags |= 0x10;
				}
			}
		} else if (cellIndex == cellCount) {
			if (rightBorder) {
				borderFlags |= 0x8;
			} else {
				if (insideV) {
					borderFlags |= 0x20;
				}
				if (insideH) {
					borderFlags |= 0x10;
				}
			}
		} else {
			if (insideV) {
				borderFlags |= 0x20;
			}
			if (insideH) {
				borderFlags |= 0x10;
			}
		}

		boolean needHoriz = (borderFlags & 0x10) == 16;
		boolean needVert = (borderFlags & 0x20) == 32;

		// Mask 47 clears 0x10 on odd rows when top was asked for, and on even rows otherwise. For
		// example, flags 0x30 at row 2, column 3 of 4 drop to 0x20.
		if (needHoriz) {
			if (topBorder) {
				if (lastIndex % 2 == 1) {
					borderFlags &= 47;
				}
			} else {
				if (lastIndex % 2 == 0) {
					borderFlags &= 47;
				}
			}
		}

		// Mask 31 clears 0x20 on odd columns when left was asked for, and on even columns
		// otherwise.
		if (needVert) {
			if (leftBorder) {
				if (cellIndex % 2 == 1) {
					borderFlags &= 31;
				}
			} else {
				if (cellIndex % 2 == 0) {
					borderFlags &= 31;
				}
			}
		}

		return borderFlags;
	}

	public final CellProperties3 getElement(int index, PropertyKind propKind) {
		return this.getChild(index, propKind);
	}
}
