package com.lanrobex.ooxml;

/**
 * A Word document as its readers, writers and views see it (TransactionLog implements it): the main
 * text and the other stories, list records, style sheet, font pool, images and drawings. An image
 * entry is counted while held: each acquire is paired with a release. The other stories are the
 * stores by stream id: comments 1, footnotes 2, endnotes 3, headers 4, footers 5 (DocxWriter's phase
 * for each, less one; the main text is 0).
 */
public interface DocumentContext extends FontList {
	TransactionLog getTransactionLog();
	ImageSource2 acquireEntry(int p0);
	DrawingObject getAuxAt(int p0);
	int getAuxCount();
	public default ImageSource2 getBlip(int p0) {
		return acquireEntry(p0);
	}
	CommentList getBlobStore();
	public default PropertySet getDocumentProps() {
		return getLastRecord();
	}
	public default ImageSource2 getDrawable(int p0) {
		return acquireEntry(p0);
	}
	public default int getDrawableCount() {
		return getEntryCount();
	}
	public default DrawingObject getDrawing(int p0) {
		return getAuxAt(p0);
	}
	public default CommentList getEndnotes() {
		return getTextStore();
	}
	int getEntryCount();
	public default CommentList getFooters() {
		return getImageStore();
	}
	public default int getListCount() {
		return getRecordCount();
	}
	public default CommentList getFootnotes() {
		return getBlobStore();
	}
	CommentList getFormatStore();
	public default CommentList getHeaders() {
		return getFormatStore();
	}
	public default ImageSource2 getImage(int p0) {
		return acquireEntry(p0);
	}
	public default ImageSource2 getImageSource(int p0) {
		return acquireEntry(p0);
	}
	CommentList getImageStore();
	CommentList getIndexStore();
	PropertySet getLastRecord();
	public default CommentData getMainText() {
		return getSelection();
	}
	String getPassword();
	PropertySet getPoolRecord(int p0);
	int getPoolSize();
	public default PropertySet getPropertySet(int p0) {
		return getRecordAt(p0);
	}
	PropertySet getRecordAt(int p0);
	int getRecordCount();
	CommentData getSelection();
	ThemeBuilder getSequenceAt(int p0);
	public default DrawingObject getShape(int p0) {
		return getAuxAt(p0);
	}
	public default int getShapeCount() {
		return getAuxCount();
	}
	int getSlotCount();
	public default TableStyle2 getStyleSheet() {
		return getSymbolTable();
	}
	public default TableStyle2 getStyles() {
		return getSymbolTable();
	}
	TableStyle2 getSymbolTable();
	CommentList getTextStore();
	String getTitle();
	int indexOfName(String p0);
	String nameAt(int p0);
	void releaseEntry(int p0);
	public default void removeDrawable(int p0) {
		releaseEntry(p0);
	}
	void replaceEntry(int p0, ImageSource2 p1);
	public default ImageSource2 getSource(int p0) {
		return acquireEntry(p0);
	}
	public default void removeSource(int p0) {
		releaseEntry(p0);
	}
	public default CommentList getComments() {
		return getIndexStore();
	}
	@Override
	public default ElementProperties get(int p0) {
		return new BytesProperty(getRecordAt(p0)).getValue();
	}
	@Override
	public default TableStyle2 getArray() {
		return getSymbolTable();
	}
	@Override
	public default int size() {
		return getRecordCount();
	}
	public static class Listener {
	}
}
