package com.lanrobex.ooxml;

/**
 * The run a drawing or symbol is read into: text marks, breaks and the finished drawings of its
 * drawing, pict and object children, which all go through addDrawing.
 */
public interface ContextHandler {
	/** A finished DrawingML anchor (DrawingAnchor) or VML curve (VmlCurve). */
	public default void accept(ModelElement drawing) {
		addDrawing(drawing);
	}
	public default void addChild(VmlArc textBox) {
		addDrawing(textBox);
	}
	public default void addContainer(Container container) {
		addDrawing(container);
	}
	public default void addInline(DrawingInline target) {
		addDrawing(target);
	}
	/** Converts a finished drawing (DrawingML inline/anchor or VML shape/group) into the run's text. */
	void addDrawing(ModelElement drawing);
	/** A w:sym: the character in the given font, written like any other character of that font. */
	public default void addSymbol(String font, int character) {
		emitChar(font, character);
	}
	void emitBreak();
	void emitChar(String asciiFontName, int nonASCIIChar);
	void emitChars(char[] text, int offset, int count);
	void emitColumnBreak() throws ParseException3;
	void emitLineBreak() throws ParseException3;
	void emitNamedMark(String name, boolean lazyEmit);
	void emitNamedMarkEnd(String name, boolean lazyEmit);
	void emitNoBreakHyphenOrSpace() throws ParseException3;
	void emitSeparator() throws ParseException3;
	void emitTab();
	void emitTabChar();
	void setProperty(String name, Short value);
	void setRunStyle(String styleId);
}
