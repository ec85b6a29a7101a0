package com.lanrobex.ooxml;

import com.lanrobex.ooxml.RangeSet.Match;
import java.util.Collection;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SpanContext {
	public ListCursor<?> anchorsAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int cellTypeOf(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object cellValueOf(int p0, int p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public IntIterator getAttributes(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int count() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ListCursor<HyperlinkField> fieldsAt(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharSequence getChars(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getDocumentContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public RunAttributes.PropertyMatch<?> getFieldAttribute(HyperlinkField p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ListCursor<HyperlinkField> getFields(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getLock() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Collection<? extends Match<PropertySet>> getMatches() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getNestedPropertyRunLength(int p0, int p1, PropertyType p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet getPropertiesAt(int p0, int p1, Object p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPropertyRunLength(int p0, PropertyType p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRunLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSpanLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharSequence getText(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasComment(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasMatches() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lengthOf(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PropertySet propertiesOf(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int startOf(int p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public RangeList.Range<Bookmark> findBookmark(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
