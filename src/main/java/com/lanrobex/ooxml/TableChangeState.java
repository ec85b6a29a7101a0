package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableChangeState extends Operation {
	public RangeSet.Patch<PropertySet> blockChange;
	public RangeSet.Patch<BookmarkProps> cellChange;
	public PositionedItemListOperation paragraphChange;
	public int length;
	public int position;
	public RunChange runChange;
	public CellChange sectionChange;
	public TableChange tableChange;
	public RangeSet.Patch<HyperlinkField> tableRangeChange;
	public Object textChange;
	public TableChangeState(TextModel2 p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
