package com.lanrobex.ooxml;

import com.lanrobex.ooxml.RangeSet.Match;
import java.util.Collection;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface CommentData {
	int column = 0;
	int row = 0;
	Object text = null;
	com.lanrobex.ooxml.RangeSet.Match<HyperlinkField> addTableProp(HyperlinkField p0, int p1);
	RangeSet.Match findCellByKey(String p0);
	int findPrevious(int p0, int p1, PropertyType p2);
	IntIterator getAllProperties();
	IntIterator<HyperlinkField> getAllTableProps();
	IntIterator getCellCollection();
	int getCellStart(int p0);
	Collection getCells();
	public default IntIterator<BookmarkProps> getCommentIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	DocumentContext getContext();
	public default int getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getEndPosition(int p0, PropertyType p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default IntIterator<PropertySet> getEndnoteIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getLength();
	public default IntIterator<HyperlinkField> getParagraphIterator() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	PropertySet getProperties(int p0, PropertyType p1);
	public default PropertySet getProperties(int p0, int p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getPropertyCount(int p0);
	public default int getPropertyRunLength(int p0, int p1, PropertyType p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default PropertySet getPropertySet(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default PropertySet getPropertySet(int p0, int p1, PropertyType p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getRunLength(int p0, PropertyType p1);
	public default int getSpan(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getSpanEnd(int p0, int p1, PropertyType p2);
	public default int getSpanLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getSpanLength(int p0, PropertyType p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getSpanLength(int p0, int p1, PropertyType p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getTableDepth(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	PropertySet getTableProperties(int p0, int p1, PropertyType p2);
	Object getTableProps();
	ListCursor getTablePropsAt(int p0);
	IntIterator<HyperlinkField> getTablePropsRange(int p0, int p1);
	CharSequence getText(int p0, int p1);
	boolean hasCells();
	public default boolean hasProperty(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ListCursor iterateProperties(int p0);
	public default int length() {
		return getLength();
	}
}
