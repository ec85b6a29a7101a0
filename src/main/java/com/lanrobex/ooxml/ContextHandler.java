package com.lanrobex.ooxml;

/**
 * The run a drawing or symbol is read into: text marks, breaks and the finished drawings of its
 * drawing, pict and object children, which all go through addDrawing.
 */
public interface ContextHandler {
	/** A finished DrawingML anchor (Anchor2) or VML curve (TableCell4). */
	public default void accept(Element2 p0) {
		addDrawing(p0);
	}
	public default void addChild(TextBoxProperties p0) {
		addDrawing(p0);
	}
	public default void addContainer(Container p0) {
		addDrawing(p0);
	}
	public default void addInline(HyperlinkTarget p0) {
		addDrawing(p0);
	}
	/** Converts a finished drawing (DrawingML inline/anchor or VML shape/group) into the run's text. */
	void addDrawing(Element2 p0);
	/** A w:sym: the character in the given font, written like any other character of that font. */
	public default void addSymbol(String p0, int p1) {
		emitChar(p0, p1);
	}
	void emitBreak();
	void emitChar(String p0, int p1);
	void emitChars(char[] p0, int p1, int p2);
	void emitColumnBreak() throws ParseException3;
	void emitLineBreak() throws ParseException3;
	void emitNamedMark(String p0, boolean p1);
	void emitNamedMarkEnd(String p0, boolean p1);
	void emitNoBreakHyphenOrSpace() throws ParseException3;
	void emitSeparator() throws ParseException3;
	void emitTab();
	void emitTabChar();
	void setProperty(String p0, Short p1);
	void setRunStyle(String p0);
}
