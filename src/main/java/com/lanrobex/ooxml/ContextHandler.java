package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ContextHandler {
	public default void accept(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void addChild(TextBoxProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void addContainer(Container p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void addInline(HyperlinkTarget p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void addPictureShape(Shape p0);
	void addShape(Shape p0);
	public default void addSymbol(String p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void emitBreak();
	void emitChar(String p0, int p1);
	void emitChars(char[] p0, int p1, int p2);
	void emitColumnBreak();
	void emitLineBreak();
	void emitNamedMark(String p0, boolean p1);
	void emitNamedMarkEnd(String p0, boolean p1);
	void emitNoBreakHyphenOrSpace() throws ExportException;
	void emitSeparator();
	void emitTab();
	void emitTabChar();
	void onChildStart(XmlParser p0, String p1, Attributes p2) throws SAXException;
	void setProperty(String p0, Short p1);
	void setRunStyle(String p0);
}
