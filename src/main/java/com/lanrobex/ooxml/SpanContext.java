package com.lanrobex.ooxml;

import com.lanrobex.ooxml.RangeSet.Match;
import java.util.Collection;

/**
 * A text as the document view and the property readers see it (TextModel2): characters, the
 * span, paragraph and section runs, table nesting, and the fields, bookmarks and comments over
 * it. The names here are the ones those readers use for the text model's own lookups.
 */
public abstract class SpanContext {
	public abstract CharSequence getText(int start, int length);

	public abstract int getLength();

	public abstract PropertySet getProperties(int position, PropertyType type);

	public abstract int getRunStart(int position, PropertyType type);

	public abstract int getRunLength(int position, PropertyType type);

	public abstract int getSpanEnd(int position, int level, PropertyType type);

	public abstract PropertySet getTableProperties(int position, int level, PropertyType type);

	public abstract int getCellStart(int position);

	public abstract ListCursor<HyperlinkField> getTablePropsAt(int position);

	public abstract IntIterator<HyperlinkField> getTablePropsRange(int start, int length);

	public abstract Match<HyperlinkField> addTableProp(HyperlinkField field, int position);

	public abstract ListCursor<PropertySet> iterateProperties(int position);

	public abstract boolean hasBlockPropsAt(int position);

	public abstract boolean hasCells();

	public abstract Collection<Match<BookmarkProps>> getCells();

	public abstract Match<BookmarkProps> findCellByKey(String name);

	public abstract DocumentContext getContext();

	public abstract int getPropertyCount(int position);

	/**
	 * The length from position to where the comment anchors over the text change (TextModel2's
	 * getPropertyCount), -1 when they never do: a character span ends there.
	 */
	public int getSpanLength(int position) {
		return getPropertyCount(position);
	}

	public CharSequence getChars(int start, int length) {
		return getText(start, length);
	}

	public int count() {
		return getLength();
	}

	public DocumentContext getDocumentContext() {
		return getContext();
	}

	/** What readers lock while they walk the fields of the text. */
	public Object getLock() {
		return this;
	}

	public PropertySet propertiesOf(int position, Object type) {
		return getProperties(position, (PropertyType) type);
	}

	public int startOf(int position, Object type) {
		return getRunStart(position, (PropertyType) type);
	}

	public int lengthOf(int position, Object type) {
		return getRunLength(position, (PropertyType) type);
	}

	public int getPropertyRunLength(int position, PropertyType type) {
		return getRunLength(position, type);
	}

	/**
	 * The table nesting level at position, 0 outside tables: DocumentRange.getRunLength, which the
	 * layout branches on between paragraphs and tables.
	 */
	public int getRunLength(int position) {
		return getCellStart(position);
	}

	/** The length from position to the end of the table element of the given nesting level. */
	public int getNestedPropertyRunLength(int position, int level, PropertyType type) {
		return getSpanEnd(position, level, type);
	}

	public PropertySet getPropertiesAt(int position, int level, Object type) {
		return getTableProperties(position, level, (PropertyType) type);
	}

	/** The table nesting level at position (0 outside tables). */
	public int cellTypeOf(int position) {
		return getCellStart(position);
	}

	/** The properties of the given kind of the table element holding position at that level. */
	public Object cellValueOf(int position, int level, Object type) {
		return getTableProperties(position, level, (PropertyType) type);
	}

	public ListCursor<HyperlinkField> fieldsAt(int position) {
		return getTablePropsAt(position);
	}

	public ListCursor<HyperlinkField> getFields(int position) {
		return getTablePropsAt(position);
	}

	/** The fields from start up to end. */
	public IntIterator getAttributes(int start, int end) {
		return getTablePropsRange(start, end - start);
	}

	/** The range of text a field at position covers. */
	public RunAttributes.PropertyMatch<?> getFieldAttribute(HyperlinkField field, int position) {
		Match<HyperlinkField> match = addTableProp(field, position);
		RunAttributes.PropertyMatch<HyperlinkField> range = new RunAttributes.PropertyMatch<HyperlinkField>();
		range.start = match.getStart();
		range.end = match.getEnd() + 1;
		range.value = field;
		return range;
	}

	/** The comments anchored at position. */
	public ListCursor<?> anchorsAt(int position) {
		return iterateProperties(position);
	}

	public boolean hasComment(int position) {
		return hasBlockPropsAt(position);
	}

	/** True when the text has bookmarks. */
	public boolean hasMatches() {
		return hasCells();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Collection<? extends Match<PropertySet>> getMatches() {
		return (Collection) getCells();
	}

	/** The text a bookmark of that name covers, or null (findCellByKey's end is already past it). */
	public RangeList.Range<Bookmark> findBookmark(String name) {
		Match<BookmarkProps> match = findCellByKey(name);
		if (match == null) {
			return null;
		}
		RangeList.Range<Bookmark> range = new RangeList.Range<Bookmark>();
		range.start = match.getStart();
		range.end = match.getEnd();
		return range;
	}
}
