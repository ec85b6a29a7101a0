package com.lanrobex.ooxml;

import java.nio.CharBuffer;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextSink {
	void addAttribute(int p0);
	public default void addBookmark(BookmarkProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void addElement(HyperlinkField p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void addShapeContent(HyperlinkField p0);
	public default void append(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void appendChars(CharBuffer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void appendString(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void appendText(CharSequence p0);
	void beginCell();
	public default void beginHyperlink(HyperlinkField p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void beginParagraph(DefaultParaProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void beginRun(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void beginSection(FrameProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void beginTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void close() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void detach();
	public default void endBookmark(BookmarkProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void endCell();
	void endCellGroup();
	void endCellProperties();
	public default void endComment(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void endField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void endHyperlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void endParagraph() {
		endRow();
	}
	public default void endProps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void endRow();
	public default void endRun() {
		endTableRow();
	}
	public default void endSection() {
		endTable();
	}
	void endTable();
	void endTableRow();
	public default void finish() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void insertContent(BookmarkProps p0);
	void removeAttribute(int p0);
	void removeContent(BookmarkProps p0);
	void removeLastShapeContent();
	void setCellProperties(PropertySet p0);
	public default void setCellProps(TableProperties2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setParagraphProperties(PropertySet p0);
	public default void setParagraphProps(PropertyBuffer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setPendingRowProperties(PropertySet p0);
	void setPendingTableProperties(PropertySet p0);
	public default void setProps(PropertyList p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setRowProperties(PropertySet p0);
	public default void setRowProps(TableRowProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void setRunProps(DefaultStyle p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void setTableProperties(PropertySet p0);
	public default void setTableProps(SectionProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void startBookmark(BookmarkProps p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void startComment(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void startField(FieldProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void startParagraph() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void text(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void writeChars(CharBuffer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void writeText(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
