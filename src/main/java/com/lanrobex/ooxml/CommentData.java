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
	com.lanrobex.ooxml.RangeSet.Match<HyperlinkField> addTableProp(HyperlinkField props, int pos);
	RangeSet.Match findCellByKey(String key);
	int findPrevious(int firstPos, int length, PropertyType type);
	IntIterator getAllProperties();
	IntIterator<HyperlinkField> getAllTableProps();
	IntIterator getCellCollection();
	int getCellStart(int firstPos);
	Collection getCells();
	public default IntIterator<BookmarkProps> getCommentIterator() {
		return getCellCollection();
	}
	DocumentContext getContext();
	public default int getCount() {
		return getLength();
	}
	public default int getEndPosition(int pos, PropertyType prop) {
		return pos + getRunLength(pos, prop);
	}
	public default IntIterator<PropertySet> getEndnoteIterator() {
		return getAllProperties();
	}
	int getLength();
	public default IntIterator<HyperlinkField> getParagraphIterator() {
		return getAllTableProps();
	}
	PropertySet getProperties(int pos, PropertyType prop);
	public default PropertySet getProperties(int firstPos, int gridSpan, Object type) {
		return getTableProperties(firstPos, gridSpan, (PropertyType) type);
	}
	int getPropertyCount(int offset);
	public default int getPropertyRunLength(int pos, int span, PropertyType prop) {
		return getSpanEnd(pos, span, prop);
	}
	public default PropertySet getPropertySet(int pos, Object prop) {
		return getProperties(pos, (PropertyType) prop);
	}
	public default PropertySet getPropertySet(int firstPos, int gridSpan, PropertyType type) {
		return getTableProperties(firstPos, gridSpan, type);
	}
	int getRunLength(int pos, PropertyType prop);
	public default int getSpan(int pos, Object prop) {
		return getRunLength(pos, (PropertyType) prop);
	}
	int getSpanEnd(int pos, int span, PropertyType prop);
	public default int getSpanLength(int firstPos) {
		return getCellStart(firstPos);
	}
	public default int getSpanLength(int pos, PropertyType prop) {
		return getRunLength(pos, prop);
	}
	public default int getSpanLength(int pos, int span, PropertyType prop) {
		return getSpanEnd(pos, span, prop);
	}
	public default int getTableDepth(int firstPos) {
		return getCellStart(firstPos);
	}
	PropertySet getTableProperties(int firstPos, int gridSpan, PropertyType type);
	Object getTableProps();
	ListCursor getTablePropsAt(int pos);
	IntIterator<HyperlinkField> getTablePropsRange(int firstPos, int runLength);
	CharSequence getText(int firstPos, int runLength);
	boolean hasCells();
	public default boolean hasProperty(int offset) {
		return iterateProperties(offset).hasNext();
	}
	ListCursor iterateProperties(int offset);
	public default int length() {
		return getLength();
	}
}
