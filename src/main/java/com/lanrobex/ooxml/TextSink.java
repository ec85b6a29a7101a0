package com.lanrobex.ooxml;

import java.nio.CharBuffer;

/**
 * Where a reader writes a story (the main text, notes, comments, headers): text, then the properties
 * of the run, paragraph, cell, row, table or section that ends at the text written so far.
 * TableStructureBuilder implements it; the defaults are the names its callers also use.
 */
public interface TextSink {
	void appendText(CharSequence p0);
	/** Properties of the text added since the last run ended. */
	void setRunProperties(PropertySet p0);
	void endRun();
	void setParagraphProperties(PropertySet p0);
	/** Ends the paragraph at the last character (its paragraph mark). */
	void endParagraph();
	void setSectionProperties(PropertySet p0);
	void endSection();
	void beginTable();
	void setTableProperties(PropertySet p0);
	void endTable();
	void setRowProperties(PropertySet p0);
	void endRow();
	void setCellProperties(PropertySet p0);
	void endCell();
	void startBookmark(BookmarkProps p0);
	void endBookmark(BookmarkProps p0);
	void startComment(int p0);
	void endComment(int p0);
	/** A field (or hyperlink) whose result is the text written until endHyperlink. */
	void beginHyperlink(HyperlinkField p0);
	void endHyperlink();
	void detach();

	public default void text(Object p0) {
		appendText((CharSequence) p0);
	}
	public default void append(Object p0) {
		appendText((CharSequence) p0);
	}
	public default void appendChars(CharBuffer p0) {
		appendText(p0);
	}
	public default void appendString(String p0) {
		appendText(p0);
	}
	public default void writeChars(CharBuffer p0) {
		appendText(p0);
	}
	public default void writeText(String p0) {
		appendText(p0);
	}
	public default void beginRun(Object p0) {
		setRunProperties((PropertySet) p0);
	}
	public default void setRunProps(DefaultStyle p0) {
		setRunProperties(p0);
	}
	public default void setProps(PropertyList p0) {
		setRunProperties(p0);
	}
	public default void endProps() {
		endRun();
	}
	/** A paragraph starts where the last one ended: nothing to do. */
	public default void startParagraph() {
	}
	public default void beginParagraph(DefaultParaProps p0) {
		setParagraphProperties(p0);
	}
	public default void setParagraphProps(PropertyBuffer p0) {
		setParagraphProperties(p0);
	}
	public default void beginSection(FrameProps p0) {
		setSectionProperties(p0);
	}
	public default void setTableProps(TableProperties5 p0) {
		setTableProperties(p0);
	}
	public default void setRowProps(TableRowProperties p0) {
		setRowProperties(p0);
	}
	public default void setCellProps(CellProperties p0) {
		setCellProperties(p0);
	}
	public default void addBookmark(BookmarkProps p0) {
		startBookmark(p0);
	}
	public default void endField() {
		endHyperlink();
	}
	public default void addElement(HyperlinkField p0) {
		beginHyperlink(p0);
	}
	/** The story is complete; the sink keeps nothing pending. */
	public default void finish() {
	}
	public default void close() {
	}
}
