package com.lanrobex.ooxml;

import java.nio.CharBuffer;

/**
 * Where a reader writes a story (the main text, notes, comments, headers): text, then the properties
 * of the run, paragraph, cell, row, table or section that ends at the text written so far.
 * TableStructureBuilder implements it; the defaults are the names its callers also use.
 */
public interface TextSink {
	void appendText(CharSequence characters);
	/** Properties of the text added since the last run ended. */
	void setRunProperties(PropertySet properties);
	void endRun();
	void setParagraphProperties(PropertySet properties);
	/** Ends the paragraph at the last character (its paragraph mark). */
	void endParagraph();
	void setSectionProperties(PropertySet properties);
	void endSection();
	void beginTable();
	void setTableProperties(PropertySet properties);
	void endTable();
	void setRowProperties(PropertySet properties);
	void endRow();
	void setCellProperties(PropertySet properties);
	void endCell();
	void startBookmark(BookmarkProps bookmark);
	void endBookmark(BookmarkProps bookmark);
	void startComment(int commentId);
	void endComment(int commentId);
	/** A field (or hyperlink) whose result is the text written until endHyperlink. */
	void beginHyperlink(HyperlinkField field);
	void endHyperlink();
	void detach();

	public default void text(Object text) {
		appendText((CharSequence) text);
	}
	public default void append(Object text) {
		appendText((CharSequence) text);
	}
	public default void appendChars(CharBuffer chars) {
		appendText(chars);
	}
	public default void appendString(String text) {
		appendText(text);
	}
	public default void writeChars(CharBuffer chars) {
		appendText(chars);
	}
	public default void writeText(String text) {
		appendText(text);
	}
	public default void beginRun(Object properties) {
		setRunProperties((PropertySet) properties);
	}
	public default void setRunProps(DefaultStyle properties) {
		setRunProperties(properties);
	}
	public default void setProps(PropertyList properties) {
		setRunProperties(properties);
	}
	public default void endProps() {
		endRun();
	}
	public default void beginParagraph(DefaultParaProps properties) {
		setParagraphProperties(properties);
	}
	public default void setParagraphProps(PropertyBuffer properties) {
		setParagraphProperties(properties);
	}
	public default void beginSection(FrameProps properties) {
		setSectionProperties(properties);
	}
	public default void setTableProps(TableProperties5 properties) {
		setTableProperties(properties);
	}
	public default void setRowProps(TableRowProperties properties) {
		setRowProperties(properties);
	}
	public default void setCellProps(CellProperties properties) {
		setCellProperties(properties);
	}
	public default void addBookmark(BookmarkProps bookmark) {
		startBookmark(bookmark);
	}
	public default void endField() {
		endHyperlink();
	}
	public default void addElement(HyperlinkField field) {
		beginHyperlink(field);
	}
	/** The story is complete; the sink keeps nothing pending. */
	public default void finish() {
	}
	public default void close() {
	}
}
