/*
 * Style entry of kind 2 holding border property sets for a table. It has named edge sets (top,
 * bottom, left, right and diagonal), a default set, start and end sets for rows and for cells, and
 * four side sets. Each BorderSet bundles five property sets. accept hands every non-null set to
 * the remapper after the base entry, so any new set field must also be added to accept to be
 * remapped.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public class TableBorders extends StyleEntry
{
	/**
	 * Any of the five members may be null. top, left, bottom and right are package-private while
	 * inside is public, so code outside the package uses the setters.
	 */
	public final static class BorderSet implements Serializable
	{
		PropertySet top, left, bottom, right;
		public PropertySet inside;

		public final PropertySet getTop() { return top; } 
		public final PropertySet getLeft() { return left; } 
		public final PropertySet getBottom() { return bottom; } 
		public final PropertySet getRight() { return right; } 
		public final PropertySet getInside() { return inside; }
		
		public final void setTop(PropertySet p) { top = p;	}
		public final void setLeft(PropertySet p) { left = p; }
		public final void setBottom(PropertySet p) { bottom = p; }
		public final void setRight(PropertySet p) { right = p; }
		public final void setInside(PropertySet p) { inside = p; }
	}

	private BorderSet topBorder, bottomBorder, leftBorder, rightBorder,
			diagonalBorder;

	/**
	 * In rowBorders and cellBorders, index 0 is the start and index 1 the end. sideBorders has
	 * four slots, guarded by getSide and setSide. All slots start null.
	 */
	private BorderSet[] rowBorders, cellBorders, sideBorders;
	public BorderSet defaultBorder;

	private int rowCount, cellSpan;

	/**
	 * Only defaultBorder gets an empty BorderSet. The named edge sets and array slots stay null
	 * until set, so their getters return null before then.
	 */
	public TableBorders()
	{
		sideBorders = new BorderSet[4];
		rowBorders = new BorderSet[2];
		cellBorders = new BorderSet[2];
		defaultBorder = new BorderSet();
		rowCount = 0;
		cellSpan = 0;
	}
	
	/**
	 * A null set is skipped. Otherwise its five members go to remapParagraph in the order right,
	 * left, inside, bottom, top.
	 */
	private static void remapBorders(BorderSet bs, IndexRemapper rm)
	{
		if (bs != null)
		{
			rm.remapParagraph(bs.right);
			rm.remapParagraph(bs.left);
			rm.remapParagraph(bs.inside);
			rm.remapParagraph(bs.bottom);
			rm.remapParagraph(bs.top);
		}
	}

	/**
	 * Valid indices are 0 to 3. Anything else throws AssertionError before the array is touched.
	 */
	public final BorderSet getSide(int i)
	{
		if(i<0||i>=4) throw new AssertionError();
		return sideBorders[i];
	}
	public final BorderSet getCellStart() { return cellBorders[0]; }
	public final BorderSet getRowStart() { return rowBorders[0]; }
	public final BorderSet getTopBorder() { return topBorder; }
	public final BorderSet getBottomBorder() { return bottomBorder; }
	public final BorderSet getLeftBorder() { return leftBorder; }
	public final BorderSet getRightBorder() { return rightBorder; }
	public final BorderSet getCellEnd() { return cellBorders[1]; }
	public final BorderSet getRowEnd() { return rowBorders[1]; }
	public final BorderSet getDiagonalBorder() { return diagonalBorder; }
	public final BorderSet getDefaultBorder() { return defaultBorder; }
	
	@Override
	public final void accept(IndexRemapper rm)
	{
		// The base entry is remapped first, then the default, diagonal and edge sets. The loops
		// cover the row and cell start and end, and the four sides.
		super.accept(rm);
		remapBorders(this.defaultBorder, rm);
		remapBorders(this.diagonalBorder, rm);
		remapBorders(this.bottomBorder, rm);
		remapBorders(this.rightBorder, rm);
		remapBorders(this.topBorder, rm);
		remapBorders(this.leftBorder, rm);
		// Slots that were never set are null here and are skipped by remapBorders.
		for (BorderSet bst : rowBorders) {
			remapBorders(bst, rm);
		}
		for (BorderSet bst : cellBorders) {
			remapBorders(bst, rm);
		}
		for (BorderSet bst : sideBorders) {
			remapBorders(bst, rm);
		}
	}
	
	public final void setSide(int i, BorderSet bs) 
		{if(i<0||i>=4) throw new AssertionError();sideBorders[i]= bs; }
	public final void setCellStart(BorderSet bs) { cellBorders[0] = bs; } 
	public final void setRowStart(BorderSet bs) { rowBorders[0] = bs; } 
	public final void setTopBorder(BorderSet bs	) { topBorder = bs;	}
	public final void setBottomBorder(BorderSet bs	) { bottomBorder = bs;	}
	public final void setLeftBorder(BorderSet bs) {  leftBorder = bs;	}
	public final void setRightBorder(BorderSet bs) {  rightBorder = bs;	}
	public final void setCellEnd(BorderSet bs) { cellBorders[1] = bs; } 
	public final void setRowEnd(BorderSet bs) { rowBorders[1] = bs; } 
	public final void setDiagonalBorder(BorderSet bs) { diagonalBorder = bs; }
	/**
	 * Passing null is allowed; accept then skips the default set.
	 */
	public final void setDefaultBorder(BorderSet bs) { defaultBorder = bs; }
	public final void setCellSpan(int cellSpan)	{ this.cellSpan = cellSpan;	}
	public final void setRowCount(int rowCount)	{ this.rowCount = rowCount; }
	/**
	 * TableStyle2.register uses kind 2 to record this entry as the table's border entry.
	 */
	@Override public final int getKind() { return 2; }
}
