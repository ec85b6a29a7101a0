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
		RangeSet.Match<HyperlinkField> addTableProp(HyperlinkField field, int position);
		RangeSet.Match<BookmarkProps> findCellByKey(String name);
		int findPrevious(int position, int length, PropertyType type);
		IntIterator<PropertySet> getAllProperties();
		IntIterator<HyperlinkField> getAllTableProps();
		IntIterator<BookmarkProps> getCellCollection();
		int getCellStart(int position);
		Collection<RangeSet.Match<BookmarkProps>> getCells();
		DocumentContext getContext();
		int getLength();
		PropertySet getProperties(int position, PropertyType type);
		int getPropertyCount(int position);
		int getRunLength(int position, PropertyType type);
		int getRunStart(int position, PropertyType type);
		int getSpanEnd(int position, int level, PropertyType type);
		PropertySet getTableProperties(int position, int level, PropertyType type);
		Object getTableProps();
		ListCursor<HyperlinkField> getTablePropsAt(int position);
		IntIterator<HyperlinkField> getTablePropsRange(int start, int length);
		CharSequence getText(int start, int length);
		boolean hasBlockPropsAt(int position);
		boolean hasCells();
		ListCursor<PropertySet> iterateProperties(int position);
		void notifyStart();
		void updateNode(Object data);
	}
}
