package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;

/**
 * What the Word (OOXML) reader's handlers need of the conversion in progress: styles, fonts, lists,
 * fields, hyperlinks, tables, headers and footers, images and shapes of the document being built.
 * The reader implements it.
 */
public interface ConversionContext extends ParseListener {
	void addAbstractNumbering(FontIndexTable properties, int abstractNumId);
	void addElementRange(ElementRange range);
	void addNumbering(FontIndexTable properties, int numId);
	/** A footnote, endnote or comment of the story being read ends: its text is what was written since the last. */
	void addNote(String type, String id, String author, String date, String initials);
	void applyRowProperties(TableRowProperties properties);
	void applyTableProperties(TableProperties5 properties);
	void beginField();
	void beginFieldResult();
	Object beginHyperlink(String relId, String anchor);
	void beginStyle(String styleId);
	void startBookmark(String id, String name);
	void endBookmark(String id);
	void startComment(String id);
	void endComment(String id);
	int convertValue(int numId);
	void endField();
	void endHyperlink();
	void endRow();
	void endStyle(String styleId);
	void endTable();
	int findFontIndex(String fontName);
	int findFooter(int type, String relId);
	int findHeader(int type, String relId);
	int findPatternIndex(Object relId) throws ParseException3;
	int findStyleIndex(Object styleId);
	ElementBuilder getBuilder();
	DocumentSource getDocument();
	DocumentContext getDocumentContext();
	int getEndIndex(String id);
	int getFontIndex(String fontName);
	int getListIndex(int abstractNumId);
	int getStartIndex(String id);
	int getStyleIndex(String styleId);
	TextSink getTextSink();
	Theme getTheme();
	boolean hasStyle(String styleId);
	int lookupImageIndex(Object relId) throws ParseException3;
	void registerDocPr(int id);
	int registerDrawing(DrawingObject drawing);
	void registerShapeId(int id);
	int resolveImageIndex(Object relId) throws ParseException3;
	int resolveIndex(int numId);
	void separateField();
	void setFieldInstruction(String instruction);
	void setProperty(String name, Short id);
	void startTable();
}
