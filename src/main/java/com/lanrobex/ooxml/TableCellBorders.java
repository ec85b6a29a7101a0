/*
 * Computes the six border values and the shading shown by one table cell, merging overrides set on
 * the cell with borders from a chain of style parts supplied by a ComponentAccessor. The
 * constructor packs six on/off layout options into a bit mask. resolveBorders then finds the
 * cell's column span and row position, fills eight candidate slots from the style parts that both
 * the mask and the table's per-cell flags enable, and stores six results. findProperty answers the
 * border ids from those results and reads everything else from the cell, with a separate fallback
 * through the same parts for shading, so resolveBorders must run before any lookup.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class TableCellBorders extends TableCellBase {

	/**
	 * Final borders in slots 0 to 5 for property ids 512, 511, 514, 513, 515 and 516; a null slot
	 * makes findProperty return the cell's own property for that id.
	 */
	private ShapeDefaults[] borders;
	/**
	 * The cell's property set, read for per-cell border overrides here and as the general fallback
	 * in findProperty.
	 */
	private CellProperties2 cellProps;
	/**
	 * Gives one TableStyleBorders per style part; every border and shading fallback in this class
	 * reads from it.
	 */
	@Nullable
	private ComponentAccessor borderSource;
	/**
	 * Kept from resolveBorders so findProperty can ask the table for the same cell's flags again
	 * when resolving shading.
	 */
	private int cellIndex;
	/**
	 * Holds the container passed to resolveBorders; findProperty calls getBorderFlags on it.
	 */
	private BorderStyle table;
	/**
	 * Bit mask set only in the constructor: 1 for option 1002, 2 for 1004, 4 for 1003, 8 for 1005,
	 * 16 for 1006 and 32 for 1007.
	 */
	private int borderFlags = 0;

	/**
	 * Only the layout options are read here; the mask stays fixed afterwards and is intersected
	 * with the table's per-cell flags in every later lookup.
	 */
	public TableCellBorders(@Nonnull ShapeTableProperties gridLayout,
			@Nonnull ComponentAccessor borderSource) {
		this.borderSource = borderSource;

		// each enabled option sets one bit of borderFlags
		if (((BooleanFlag) gridLayout.getProperty(1002))
				.getValue()) {
			borderFlags |= 1;
		}
		if (((BooleanFlag) gridLayout.getProperty(1004))
				.getValue()) {
			// Option 1004 maps to bit 2 and 1003 to bit 4, so ids and bits do not rise together.
			borderFlags |= 2;
		}
		if (((BooleanFlag) gridLayout.getProperty(1003))
				.getValue()) {
			borderFlags |= 4;
		}
		if (((BooleanFlag) gridLayout.getProperty(1005))
				.getValue()) {
			borderFlags |= 8;
		}
		if (((BooleanFlag) gridLayout.getProperty(1006))
				.getValue()) {
			borderFlags |= 16;
		}
		if (((BooleanFlag) gridLayout.getProperty(1007))
				.getValue()) {
			borderFlags |= 32;
		}
	}

	/**
	 * Recomputes the results for the cell at cellIndex, replacing state from any earlier call, so
	 * one object can be reused for several cells of the same layout.
	 */
	public final void resolveBorders(TablePropertiesContainer table, int cellIndex) {
		cellProps = (CellProperties2)table.getChild(cellIndex, PropertyKind.TableCellProperties);
		this.cellIndex = cellIndex;
		this.table = table;
		
		// The value returned here is used as the list index where this cell's row begins in the
		// table's flat cell list.
		int beginRowIndex = this.table.getChildCount(this.cellIndex, PropertyKind.TableRowProperties);
		// endRowIndex points just past the row's last cell; the cell found there, if any, is where
		// the column loop stops.
		int endRowIndex = table.getChildIndex(beginRowIndex, PropertyKind.TableRowProperties) + beginRowIndex;
		CellProperties2 cell = (CellProperties2) this.table.getChild(this.cellIndex, PropertyKind.TableCellProperties);
		TablePropertiesContainer tableRef = (TablePropertiesContainer) this.table;

		ItemIterator<CellProperties2> it = tableRef.getCellList().listIterator(beginRowIndex);
		ItemIterator<CellProperties2> itNext = tableRef.getCellList().listIterator(endRowIndex);
		// Stays null when the row runs to the end of the cell list, and the loop then reads every
		// remaining cell.
		CellProperties2 cellAfterLast = null;
		if(itNext.hasNext()) {
			cellAfterLast = itNext.next();
		}
		int colStartIndex = 1;
		int colEndIndex = 0;
		boolean cellRowMatch = false;

		// 1-based column position of this cell and total column span of its row
		while(it.hasNext()) {
			CellProperties2 currentCell = it.next();
			// Compared by identity, so only the very object the table returned for cellIndex
			// counts as a match.
			if(cell==currentCell) {
				cellRowMatch = true;
			}
			// Property 504 is the cell's column span; a cell without it counts as one column.
			IntProperty w  = (IntProperty)currentCell.getProperty(504);
			int width =1;
			if(w!=null) {
				width = w.getValue();
			}
			// The match flag is set before this test, so the cell's own span is not added: with
			// spans 1, 2, 1 and this cell third, colStartIndex ends at 1 + 1 + 2 = 4.
			if(!cellRowMatch) {
				colStartIndex+=width;
			}
			// The break comes before the span is added, so the next row's first cell is not
			// counted; for spans 1, 2, 1 colEndIndex ends at 4, equal to colStartIndex.
			if(cellAfterLast!=null && currentCell == cellAfterLast) {
				break;
			}
			colEndIndex+=width;
		}
		
		// rowPosition becomes the 1-based position of the cell's row among all rows and rowCount
		// the number of rows; if the row is never matched, rowPosition ends at rowCount + 1.
		RowProperties rowProps = (RowProperties) this.table.getChild(this.cellIndex, PropertyKind.TableRowProperties);
		ItemIterator<RowProperties> itRow = tableRef.getRowList().listIterator(0);
		int rowPosition = 1;
		int rowCount = 0;
		boolean rowMatch = false;
		while(itRow.hasNext()) {
			RowProperties current = itRow.next();
			if(rowProps==current) {
				rowMatch = true;
			}
			if(!rowMatch) {
				rowPosition++;
			}
			rowCount++;
		}
		
		// Result slots in the order of property ids 512, 511, 514, 513, 515, 516, the same order
		// findProperty uses.
		ShapeDefaults[] resolvedBorders = new ShapeDefaults[6];
		// A style part is used only when its bits are set both here and in borderFlags, except the
		// parts behind bits 32 and 16, where the table's bit only picks between two sources.
		int tableBorderFlags = table.getBorderFlags(cellIndex, borderFlags);

		// Candidate slots as filled below: 0 top, 1 left, 2 bottom, 3 right, 4 inside horizontal,
		// 5 inside vertical, 6 diagonal down, 7 diagonal up.
		ShapeDefaults[] tmpBorders = new ShapeDefaults[8];		
		
		// missing borders are taken from the enabled style parts in priority order
		boolean borderSet =  (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		
		// Combined masks come first (5, 9, 6, 10), then the single bits 1, 2, 4, 8, then 32 and
		// 16, then the title part; a slot is written only while null, so the first part supplying
		// a border keeps it.
		if (!borderSet &&(borderFlags & 5)==5  && (tableBorderFlags & 5)==5 ) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getDialog().getLeft();
			}
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getDialog().getRight();
			}	
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getDialog().getTop();
			}
			if(tmpBorders[7]==null) {
					tmpBorders[7] = this.borderSource.getDialog().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getDialog().getBottom();
			}	
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getDialog().getDiagonalDown();
			}	
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getDialog().getInsideHorizontal();
			}	
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getDialog().getInsideVertical();
			}
			// A getter can return null, leaving that slot open for later parts; once all eight are
			// set, no later block runs.
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}

		// Each following block repeats the same fill with another part's getters and rechecks
		// borderSet at its end.
		if (!borderSet && (borderFlags & 9)==9 && (tableBorderFlags & 9)==9) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getTooltip().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getTooltip().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getTooltip().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getTooltip().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getTooltip().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getTooltip().getDiagonalDown();
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getTooltip().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getTooltip().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}
		
		if (!borderSet && (borderFlags & 6)==6  && (tableBorderFlags & 6)==6) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getContextMenu().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getContextMenu().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getContextMenu().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getContextMenu().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getContextMenu().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getContextMenu().getDiagonalDown();
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getContextMenu().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getContextMenu().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}

		if (!borderSet && (borderFlags & 10)==10 && (tableBorderFlags & 10)==10) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getMenu().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getMenu().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getMenu().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getMenu().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getMenu().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getMenu().getDiagonalDown();
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getMenu().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getMenu().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}
		
		// This single-bit part is reached only after the combined parts that include bit 1 have
		// left some slot empty.
		if (!borderSet && (borderFlags & 1)==1 && (tableBorderFlags & 1)==1) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getToolbar().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getToolbar().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getToolbar().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getToolbar().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getToolbar().getBottom();
			}		
			if(tmpBorders[6]==null) {
				// For a cell in the first row, slot 6 takes this part's right border instead of
				// its diagonal down; slot 6 later becomes result 3 for any row but the last.
				if(rowPosition==1) {
					tmpBorders[6] = this.borderSource.getToolbar().getRight();
				}
				else {
					tmpBorders[6] = this.borderSource.getToolbar().getDiagonalDown();
				}
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getToolbar().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getToolbar().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}
		
		if (!borderSet && (borderFlags & 2)==2 && (tableBorderFlags & 2)==2) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getStatusBar().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getStatusBar().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getStatusBar().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getStatusBar().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getStatusBar().getBottom();
			}		
			if(tmpBorders[6]==null) {
				// When the cell's row is the last one (rowPosition equals rowCount), slot 6 takes
				// this part's left border instead of its diagonal down.
				if(rowPosition==rowCount) {
					tmpBorders[6] = this.borderSource.getStatusBar().getLeft();
				}
				else {
					tmpBorders[6] = this.borderSource.getStatusBar().getDiagonalDown();
				}
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getStatusBar().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getStatusBar().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}

		if (!borderSet && (borderFlags & 4)==4 && (tableBorderFlags & 4)==4) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getBody().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getBody().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getBody().getTop();
			}
			if(tmpBorders[7]==null) {
				// colStartIndex equals colEndIndex only for a cell starting on the row's last
				// column, such as start 4, end 4 for spans 1, 2, 1; such a cell gets this part's
				// bottom border in slot 7.
				if(colStartIndex==colEndIndex) {
					tmpBorders[7] = this.borderSource.getBody().getBottom();
				}
				else {
					tmpBorders[7] = this.borderSource.getBody().getDiagonalUp();
				}
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getBody().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getBody().getDiagonalDown();
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getBody().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getBody().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}
		if (!borderSet && (borderFlags & 8)==8 && (tableBorderFlags & 8)==8) { 
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getSidebar().getLeft();
			}	
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getSidebar().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getSidebar().getTop();
			}
			if(tmpBorders[7]==null) {
				// Same column test as the previous part, but the substitute here is this part's
				// top border.
				if(colStartIndex==colEndIndex) {
					tmpBorders[7] = this.borderSource.getSidebar().getTop();
				}
				else {
					tmpBorders[7] = this.borderSource.getSidebar().getDiagonalUp();
				}
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getSidebar().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getSidebar().getDiagonalDown();
			}			
			if(tmpBorders[4]==null) {
				tmpBorders[4] = this.borderSource.getSidebar().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getSidebar().getInsideVertical();
			}			
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}
		// Only the layout bit is required; the table's bit 32 selects the subtitle borders when
		// set and the header borders when clear, and borderSet is rechecked after either.
		if (!borderSet && (borderFlags & 32)==32) { 
			if((tableBorderFlags & 32)==32) {
				if(tmpBorders[1]==null) {
					tmpBorders[1] = this.borderSource.getSubtitle().getLeft();
				}	
				if(tmpBorders[3]==null) {
					tmpBorders[3] = this.borderSource.getSubtitle().getRight();
				}
				if(tmpBorders[0]==null) {
					tmpBorders[0] = this.borderSource.getSubtitle().getTop();
				}
				if(tmpBorders[7]==null) {
					tmpBorders[7] = this.borderSource.getSubtitle().getDiagonalUp();
				}
				if(tmpBorders[2]==null) {
					tmpBorders[2] = this.borderSource.getSubtitle().getBottom();
				}		
				if(tmpBorders[6]==null) {
					tmpBorders[6] = this.borderSource.getSubtitle().getDiagonalDown();
				}			
				if(tmpBorders[4]==null){
					tmpBorders[4] = this.borderSource.getSubtitle().getInsideHorizontal();
				}
				if(tmpBorders[5]==null) {
					tmpBorders[5] = this.borderSource.getSubtitle().getInsideVertical();
				}			
				}
				else {
					if(tmpBorders[1]==null) {
						tmpBorders[1] = this.borderSource.getHeader().getLeft();
					}	
					if(tmpBorders[3]==null) {
						tmpBorders[3] = this.borderSource.getHeader().getRight();
					}
					if(tmpBorders[0]==null) {
						tmpBorders[0] = this.borderSource.getHeader().getTop();
					}
					if(tmpBorders[7]==null) {
						tmpBorders[7] = this.borderSource.getHeader().getDiagonalUp();
					}
					if(tmpBorders[2]==null) {
						tmpBorders[2] = this.borderSource.getHeader().getBottom();
					}		
					if(tmpBorders[6]==null) {
						tmpBorders[6] = this.borderSource.getHeader().getDiagonalDown();
					}			
					if(tmpBorders[4]==null) {
						tmpBorders[4] = this.borderSource.getHeader().getInsideHorizontal();
					}
					if(tmpBorders[5]==null) {
						tmpBorders[5] = this.borderSource.getHeader().getInsideVertical();
					}			
				}
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}

		// Same pattern for bit 16: the icon borders when the table sets the bit, the footer
		// borders otherwise.
		if (!borderSet && (borderFlags & 16)==16) { 
			if((tableBorderFlags & 16)==16) {
				if(tmpBorders[1]==null) {
					tmpBorders[1] = this.borderSource.getIcon().getLeft();
				}	
				if(tmpBorders[3]==null) {
					tmpBorders[3] = this.borderSource.getIcon().getRight();
				}
				if(tmpBorders[0]==null) {
					tmpBorders[0] = this.borderSource.getIcon().getTop();
				}
				if(tmpBorders[7]==null) {
					tmpBorders[7] = this.borderSource.getIcon().getDiagonalUp();
				}
				if(tmpBorders[2]==null) {
					tmpBorders[2] = this.borderSource.getIcon().getBottom();
				}		
				if(tmpBorders[6]==null) {
					tmpBorders[6] = this.borderSource.getIcon().getDiagonalDown();
				}			
				if(tmpBorders[4]==null){
					tmpBorders[4] = this.borderSource.getIcon().getInsideHorizontal();
				}
				if(tmpBorders[5]==null) {
					tmpBorders[5] = this.borderSource.getIcon().getInsideVertical();
				}			
				}
				else {
					if(tmpBorders[1]==null) {
						tmpBorders[1] = this.borderSource.getFooter().getLeft();
					}	
					if(tmpBorders[3]==null) {
						tmpBorders[3] = this.borderSource.getFooter().getRight();
					}
					if(tmpBorders[0]==null) {
						tmpBorders[0] = this.borderSource.getFooter().getTop();
					}
					if(tmpBorders[7]==null) {
						tmpBorders[7] = this.borderSource.getFooter().getDiagonalUp();
					}
					if(tmpBorders[2]==null) {
						tmpBorders[2] = this.borderSource.getFooter().getBottom();
					}		
					if(tmpBorders[6]==null) {
						tmpBorders[6] = this.borderSource.getFooter().getDiagonalDown();
					}			
					if(tmpBorders[4]==null) {
						tmpBorders[4] = this.borderSource.getFooter().getInsideHorizontal();
					}
					if(tmpBorders[5]==null) {
						tmpBorders[5] = this.borderSource.getFooter().getInsideVertical();
					}			
				}
			borderSet = (tmpBorders[0] != null && tmpBorders[1] != null && tmpBorders[2] != null && tmpBorders[3] != null && tmpBorders[4] != null && tmpBorders[5] != null && tmpBorders[6] != null && tmpBorders[7] != null);		
		}

		// The title part has no flag test and is the last source, so slots it does not supply stay
		// null.
		if (!borderSet) {
			if(tmpBorders[1]==null) {
				tmpBorders[1] = this.borderSource.getTitle().getLeft();
			}
			if(tmpBorders[3]==null) {
				tmpBorders[3] = this.borderSource.getTitle().getRight();
			}
			if(tmpBorders[0]==null) {
				tmpBorders[0] = this.borderSource.getTitle().getTop();
			}
			if(tmpBorders[7]==null) {
				tmpBorders[7] = this.borderSource.getTitle().getDiagonalUp();
			}
			if(tmpBorders[2]==null) {
				tmpBorders[2] = this.borderSource.getTitle().getBottom();
			}		
			if(tmpBorders[6]==null) {
				tmpBorders[6] = this.borderSource.getTitle().getDiagonalDown();
			}			
			if(tmpBorders[4]==null){
				tmpBorders[4] = this.borderSource.getTitle().getInsideHorizontal();
			}
			if(tmpBorders[5]==null) {
				tmpBorders[5] = this.borderSource.getTitle().getInsideVertical();
			}
		}

		// borders set directly on the cell win over the style borders
		ShapeDefaults top = null;
		// Each override is a ColorWrapper property on the cell unwrapped to ShapeDefaults; an
		// absent property leaves the local null.
		ColorWrapper cwTop = (ColorWrapper)cellProps.getProperty(512);
		if(cwTop!=null) {
			top = (ShapeDefaults)cwTop.getValue();
		}
		
		// Result 0 is filled only for a cell starting in column 1; elsewhere it is null even when
		// the cell sets 512, and findProperty then returns the cell's own 512.
		if(colStartIndex==1) {
			if(top!=null) {
				resolvedBorders[0] = top;
			}
			else {
				resolvedBorders[0] = tmpBorders[0];
			}
		}
		else {
			resolvedBorders[0] = null;
		}

		ShapeDefaults left = null;
		ColorWrapper cwLeft = (ColorWrapper)cellProps.getProperty(511);
		if(cwLeft!=null) {
			left = (ShapeDefaults)cwLeft.getValue();
		}		
		// Result 1 is gated on the row, not the column: only cells in the first row (rowPosition
		// 1) get it.
		if(rowPosition==1) {
			if(left!=null) {
				resolvedBorders[1] = left;
			}
			else {
				resolvedBorders[1] = tmpBorders[1];
			}
		}
		else {
			resolvedBorders[1] = null;
		}
		
		ShapeDefaults bottom = null;
		ColorWrapper cwBottom = (ColorWrapper)cellProps.getProperty(514);
		if(cwBottom!=null) {
			bottom = (ShapeDefaults)cwBottom.getValue();
		}			
		if(bottom!=null) {
			resolvedBorders[2] = bottom;
		}
		else {
			// Without an override, a cell starting on the last column takes slot 2 and any other
			// slot 7; spans 1, 1 with this cell first give start 1, end 2, so slot 7.
			if(colStartIndex==colEndIndex) {
				resolvedBorders[2] = tmpBorders[2];
			}
			else {
				resolvedBorders[2] = tmpBorders[7];
			}
		}
		
		ShapeDefaults right = null;
		ColorWrapper cwRight = (ColorWrapper)cellProps.getProperty(513);
		if(cwRight!=null) {
			right = (ShapeDefaults)cwRight.getValue();
		}
		if(right!=null) {
			resolvedBorders[3] = right;
		}
		else {
			// Without an override, a cell in the last row takes slot 3 and every other row takes
			// slot 6.
			if(rowPosition==rowCount) {
				resolvedBorders[3] = tmpBorders[3];
			}
			else {
				resolvedBorders[3] = tmpBorders[6];
			}
		}
		
		ShapeDefaults horizontal = null;
		ColorWrapper cwHorizontal = (ColorWrapper)cellProps.getProperty(515);
		if(cwHorizontal!=null) {
			horizontal = (ShapeDefaults)cwHorizontal.getValue();
		}		
		// Inside borders need no position test and fall back straight to slots 4 and 5.
		if(horizontal!=null) {
			resolvedBorders[4] = horizontal;
		}
		else {
			resolvedBorders[4] = tmpBorders[4];
		}
		
		ShapeDefaults vertical = null;
		ColorWrapper cwVertical = (ColorWrapper)cellProps.getProperty(516);
		if(cwVertical!=null) {
			vertical = (ShapeDefaults)cwVertical.getValue();
		}
		if(vertical!=null) {
			resolvedBorders[5] = vertical;
		}
		else {
			resolvedBorders[5] = tmpBorders[5];
		}
		
		borders = resolvedBorders;
	}

	/**
	 * Non-null results are wrapped with ColorWrapper.of for the six border ids; a null result,
	 * like any other id, falls through to the cell's own property. borders and cellProps come from
	 * resolveBorders, which must run first.
	 */
	@Override
	protected final Property findProperty(int propertyID) {
		if (propertyID == 512) {
			if (borders[0] != null) {
				return ColorWrapper.of(borders[0]);
			}
		} else if (propertyID == 511) {
			if (borders[1] != null) {
				return ColorWrapper.of(borders[1]);
			}
		} else if (propertyID == 514) {
			if (borders[2] != null) {
				return ColorWrapper.of(borders[2]);
			}
		} else if (propertyID == 513) {
			if (borders[3] != null) {
				return ColorWrapper.of(borders[3]);
			}
		} else if (propertyID == 515) {
			if (borders[4] != null) {
				return ColorWrapper.of(borders[4]);
			}
		} else if (propertyID == 516) {
			if (borders[5] != null) {
				return ColorWrapper.of(borders[5]);
			}
		}
		
		// For a border id this is reached only when its resolved slot is null, so the value may be
		// the cell's own override.
		Property p = cellProps.getProperty(propertyID);
		
		if(p==null) {
			// shading falls back through the same style parts as the borders
			if(propertyID == 506) {
				// Flags are fetched again for the stored cellIndex, so the shading order matches
				// resolveBorders, including the table bit choosing subtitle or header (32) and
				// icon or footer (16).
				int tableBorderFlags = table.getBorderFlags(cellIndex, borderFlags);
				
				// Unlike the border chain, the first part with any shading wins outright; there
				// are no slots to merge.
				if(p==null && ((borderFlags & 5)==5  && (tableBorderFlags & 5)==5)) {
					p = this.borderSource.getDialog().getShading();
				}
				if(p==null && ((borderFlags & 9)==9  && (tableBorderFlags & 9)==9)) {
					p = this.borderSource.getTooltip().getShading();
				}
				if(p==null && ((borderFlags & 6)==6  && (tableBorderFlags & 6)==6)) {
					p = this.borderSource.getContextMenu().getShading();
				}
				if(p==null && ((borderFlags & 10)==10  && (tableBorderFlags & 10)==10)) {
					p = this.borderSource.getMenu().getShading();
				}
				if(p==null && (borderFlags & 1)==1 && (tableBorderFlags & 1)==1) {
					p =this.borderSource.getToolbar().getShading();
				}
				if(p==null && (borderFlags & 2)==2 && (tableBorderFlags & 2)==2) {
					p =this.borderSource.getStatusBar().getShading();
				}
				if(p==null && (borderFlags & 4)==4 && (tableBorderFlags & 4)==4) {
					p =this.borderSource.getBody().getShading();
				}	
				if(p==null && (borderFlags & 8)==8 && (tableBorderFlags & 8)==8) {
					p =this.borderSource.getSidebar().getShading();
				}
				if(p==null && (borderFlags & 32)==32) {
					TableStyleBorders s;
					if((tableBorderFlags & 32)==32) {
						s = this.borderSource.getSubtitle();
					}
					else {
						s = this.borderSource.getHeader();
					}
					p =s.getShading();
				}
				if(p==null && (borderFlags & 16)==16) {
					TableStyleBorders s;
					if((tableBorderFlags & 16)==16) {
						s = this.borderSource.getIcon();
					}
					else {
						s = this.borderSource.getFooter();
					}
					p =s.getShading();
				}				
				if(p==null) {
					p =this.borderSource.getTitle().getShading();
				}
				// Shading id 506 therefore never yields null, while other ids return whatever the
				// cell holds, possibly null.
				if(p==null) {
					p = Fill3.NoFill.getInstance();
				}
			}
		}
		
		return p;
	}
}
