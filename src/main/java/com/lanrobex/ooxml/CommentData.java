package com.lanrobex.ooxml;

import com.lanrobex.ooxml.RangeSet.Match;
import java.util.Collection;

/**
 * A story of a document (the main text, a note, a comment, a header) as the writers read it:
 * characters, the span, paragraph and section runs, the table elements, and the fields
 * (table props), bookmarks (cells) and comment anchors (properties) over it. TextModel2 implements
 * it; the defaults are the names the writers use for the same lookups.
 */
public interface CommentData {
	com.lanrobex.ooxml.RangeSet.Match<HyperlinkField> addTableProp(HyperlinkField p0, int p1);
	RangeSet.Match findCellByKey(String p0);
	int findPrevious(int p0, int p1, PropertyType p2);
	IntIterator getAllProperties();
	IntIterator<HyperlinkField> getAllTableProps();
	IntIterator getCellCollection();
	int getCellStart(int p0);
	Collection getCells();
	public default IntIterator<BookmarkProps> getCommentIterator() {
		return getCellCollection();
	}
	DocumentContext getContext();
	public default int getCount() {
		return getLength();
	}
	public default int getEndPosition(int p0, PropertyType p1) {
		return p0 + getRunLength(p0, p1);
	}
	public default IntIterator<PropertySet> getEndnoteIterator() {
		return getAllProperties();
	}
	int getLength();
	public default IntIterator<HyperlinkField> getParagraphIterator() {
		return getAllTableProps();
	}
	PropertySet getProperties(int p0, PropertyType p1);
	public default PropertySet getProperties(int p0, int p1, Object p2) {
		return getTableProperties(p0, p1, (PropertyType) p2);
	}
	int getPropertyCount(int p0);
	public default int getPropertyRunLength(int p0, int p1, PropertyType p2) {
		return getSpanEnd(p0, p1, p2);
	}
	public default PropertySet getPropertySet(int p0, Object p1) {
		return getProperties(p0, (PropertyType) p1);
	}
	public default PropertySet getPropertySet(int p0, int p1, PropertyType p2) {
		return getTableProperties(p0, p1, p2);
	}
	int getRunLength(int p0, PropertyType p1);
	public default int getSpan(int p0, Object p1) {
		return getRunLength(p0, (PropertyType) p1);
	}
	int getSpanEnd(int p0, int p1, PropertyType p2);
	public default int getSpanLength(int p0) {
		return getCellStart(p0);
	}
	public default int getSpanLength(int p0, PropertyType p1) {
		return getRunLength(p0, p1);
	}
	public default int getSpanLength(int p0, int p1, PropertyType p2) {
		return getSpanEnd(p0, p1, p2);
	}
	public default int getTableDepth(int p0) {
		return getCellStart(p0);
	}
	PropertySet getTableProperties(int p0, int p1, PropertyType p2);
	Object getTableProps();
	ListCursor getTablePropsAt(int p0);
	IntIterator<HyperlinkField> getTablePropsRange(int p0, int p1);
	CharSequence getText(int p0, int p1);
	boolean hasCells();
	public default boolean hasProperty(int p0) {
		return iterateProperties(p0).hasNext();
	}
	ListCursor iterateProperties(int p0);
	public default int length() {
		return getLength();
	}
}
