package com.lanrobex.ooxml;

import com.lanrobex.ooxml.RangeSet.Match;
import java.util.Collection;

/**
 * A rope list of a text's property runs (span, paragraph or section). An item read from it is
 * first brought to the document's current version by the listener (the text model), so changes
 * undone since it was last read no longer show.
 */
public class ParagraphTree<T extends java.io.Serializable> extends RopeList<T> {
	protected final TreeListener listener;

	public ParagraphTree(TreeListener listener) {
		this.listener = listener;
	}

	@Override
	public T get(int position) {
		T item = super.get(position);
		if (item != null) {
			listener.updateNode(item);
		}
		return item;
	}

	public static interface TreeListener {
		RangeSet.Match<HyperlinkField> addTableProp(HyperlinkField p0, int p1);
		RangeSet.Match<BookmarkProps> findCellByKey(String p0);
		int findPrevious(int p0, int p1, PropertyType p2);
		IntIterator<PropertySet> getAllProperties();
		IntIterator<HyperlinkField> getAllTableProps();
		IntIterator<BookmarkProps> getCellCollection();
		int getCellStart(int p0);
		Collection<RangeSet.Match<BookmarkProps>> getCells();
		DocumentContext getContext();
		int getLength();
		PropertySet getProperties(int p0, PropertyType p1);
		int getPropertyCount(int p0);
		int getRunLength(int p0, PropertyType p1);
		int getRunStart(int p0, PropertyType p1);
		int getSpanEnd(int p0, int p1, PropertyType p2);
		PropertySet getTableProperties(int p0, int p1, PropertyType p2);
		Object getTableProps();
		ListCursor<HyperlinkField> getTablePropsAt(int p0);
		IntIterator<HyperlinkField> getTablePropsRange(int p0, int p1);
		CharSequence getText(int p0, int p1);
		boolean hasBlockPropsAt(int p0);
		boolean hasCells();
		ListCursor<PropertySet> iterateProperties(int p0);
		void notifyStart();
		void updateNode(Object p0);
	}
}
