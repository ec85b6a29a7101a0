package com.lanrobex.ooxml;

import java.nio.CharBuffer;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TextSink {
	void addAttribute(int p0);
	void addBookmark(BookmarkProps p0);
	void addElement(HyperlinkField p0);
	void addShapeContent(HyperlinkField p0);
	void append(Object p0);
	void appendChars(CharBuffer p0);
	void appendString(String p0);
	void appendText(Object p0);
	void beginCell();
	void beginHyperlink(HyperlinkField p0);
	void beginParagraph(DefaultParaProps p0);
	void beginRun(Object p0);
	void beginSection(FrameProps p0);
	void beginTable();
	void close();
	void detach();
	void endBookmark(BookmarkProps p0);
	void endCell();
	void endCellGroup();
	void endCellProperties();
	void endComment(int p0);
	void endField();
	void endHyperlink();
	void endParagraph();
	void endProps();
	void endRow();
	void endRun();
	void endSection();
	void endTable();
	void endTableRow();
	void finish();
	void insertContent(BookmarkProps p0);
	void removeAttribute(int p0);
	void removeContent(BookmarkProps p0);
	void removeLastShapeContent();
	void setCellProperties(Object p0);
	void setCellProps(TableProperties2 p0);
	void setParagraphProperties(Object p0);
	void setParagraphProps(PropertyBuffer p0);
	void setPendingRowProperties(PropertySet p0);
	void setPendingTableProperties(PropertySet p0);
	void setProps(PropertyList p0);
	void setRowProperties(PropertySet p0);
	void setRowProps(TableRowProperties p0);
	void setRunProps(DefaultStyle p0);
	void setTableProperties(PropertySet p0);
	void setTableProps(SectionProperties p0);
	void startBookmark(BookmarkProps p0);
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
