package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;

import org.xml.sax.Attributes;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocxParser extends DocumentParser implements ConversionContext {
	public RandomAccessFile file;
	public DocumentPart3 relationships;
	@Override
	public int getType() {
		return 0;
	}
	@Override
	protected boolean supportsWrite() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	@Override
	protected void readContent() throws Exception {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int allocateRelationshipId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getArchive() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getImageCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public XmlNamespace getMainNamespace() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public LinkedList<XmlNamespace> getNamespaces() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ContentPackage getPackage() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public PartRelations getRelations() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public java.io.RandomAccessFile getStream() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Theme getTheme() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupFontId(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupFontIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupNumFormat(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int registerDrawing(DrawingObject p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addAbstractNumbering(FontIndexTable p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addElementRange(ElementRange p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void addNumbering(FontIndexTable p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyRowProperties(TableProperties2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyTableProperties(SectionProperties p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginFieldResult() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object beginHyperlink(String p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void beginStyle(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int convertValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endHyperlink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endRow() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endStyle(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void endTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findFontIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findFooter(int p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findHeader(int p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findPatternIndex(Object p0) throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int findStyleIndex(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ElementBuilder getBuilder() {
		return new ElementBuilder(this);
	}
	public DocumentSource getDocument() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentContext getDocumentContext() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getDocumentSource() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFontIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getListIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStartIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStyleIndex(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSink getTextSink() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasStyle(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int lookupImageIndex(Object p0) throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void registerDocPr(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int registerShape(ConvertedShape p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void registerShapeId(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int resolveImageIndex(Object p0) throws ParseException3 {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int resolveIndex(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void separateField() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFieldInstruction(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setProperty(String p0, Short p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startTable() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onCharacters(char[] ch, int start, int length) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onEndElement(String qName) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDepth() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public long position() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onStartElement(String qName, Attributes attributes) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void start() throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
