package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/**
 * What the Word (OOXML) reader's handlers need of the conversion in progress: styles, fonts, lists,
 * fields, hyperlinks, tables, headers and footers, images and shapes of the document being built.
 * The reader implements it.
 */
public interface ConversionContext extends ParseListener {
	void addAbstractNumbering(FontIndexTable p0, int p1);
	void addElementRange(ElementRange p0);
	void addNumbering(FontIndexTable p0, int p1);
	/** A footnote, endnote or comment of the story being read ends: its text is what was written since the last. */
	void addNote(String type, String id, String author, String date, String initials);
	void applyRowProperties(TableRowProperties p0);
	void applyTableProperties(TableProperties5 p0);
	void beginField();
	void beginFieldResult();
	Object beginHyperlink(String p0, String p1);
	void beginStyle(String p0);
	void startBookmark(String id, String name);
	void endBookmark(String id);
	void startComment(String id);
	void endComment(String id);
	int convertValue(int p0);
	void endField();
	void endHyperlink();
	void endRow();
	void endStyle(String p0);
	void endTable();
	int findFontIndex(String p0);
	int findFooter(int p0, String p1);
	int findHeader(int p0, String p1);
	int findPatternIndex(Object p0) throws ParseException3;
	int findStyleIndex(Object p0);
	ElementBuilder getBuilder();
	DocumentSource getDocument();
	DocumentContext getDocumentContext();
	Object getDocumentSource();
	int getEndIndex(String p0);
	int getFontIndex(String p0);
	int getListIndex(int p0);
	int getStartIndex(String p0);
	int getStyleIndex(String p0);
	TextSink getTextSink();
	Theme getTheme();
	boolean hasStyle(String p0);
	int lookupImageIndex(Object p0) throws ParseException3;
	void registerDocPr(int p0);
	int registerDrawing(DrawingObject p0);
	int registerShape(DrawingObject p0);
	void registerShapeId(int p0);
	int resolveImageIndex(Object p0) throws ParseException3;
	int resolveIndex(int p0);
	void separateField();
	void setFieldInstruction(String p0);
	void setProperty(String p0, Short p1);
	void startTable();
}
