package com.lanrobex.ooxml;

/**
 * A Word document as its readers, writers and views see it (TransactionLog implements it): the main
 * text and the other stories, list records, style sheet, font pool, images and drawings. An image
 * entry is counted while held: each acquire is paired with a release. The other stories are the
 * stores by stream id: comments 1, footnotes 2, endnotes 3, headers 4, footers 5 (DocxWriter's phase
 * for each, less one; the main text is 0).
 */
public interface DocumentContext extends ListRecordSource {
	TransactionLog getTransactionLog();
	ImageSource2 acquireEntry(int i);
	DrawingObject getAuxAt(int i);
	int getAuxCount();
	public default ImageSource2 getBlip(int i) {
		return acquireEntry(i);
	}
	CommentList getBlobStore();
	public default PropertySet getDocumentProps() {
		return getLastRecord();
	}
	public default ImageSource2 getDrawable(int i) {
		return acquireEntry(i);
	}
	public default int getDrawableCount() {
		return getEntryCount();
	}
	public default DrawingObject getDrawing(int i) {
		return getAuxAt(i);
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
	public default ImageSource2 getImage(int i) {
		return acquireEntry(i);
	}
	public default ImageSource2 getImageSource(int i) {
		return acquireEntry(i);
	}
	CommentList getImageStore();
	CommentList getIndexStore();
	PropertySet getLastRecord();
	public default CommentData getMainText() {
		return getSelection();
	}
	String getPassword();
	PropertySet getPoolRecord(int i);
	int getPoolSize();
	public default PropertySet getPropertySet(int i) {
		return getRecordAt(i);
	}
	PropertySet getRecordAt(int i);
	int getRecordCount();
	CommentData getSelection();
	ThemeBuilder getSequenceAt(int i);
	public default DrawingObject getShape(int i) {
		return getAuxAt(i);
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
	int indexOfName(String name);
	String nameAt(int i);
	void releaseEntry(int i);
	public default void removeDrawable(int i) {
		releaseEntry(i);
	}
	void replaceEntry(int i, ImageSource2 entry);
	public default ImageSource2 getSource(int i) {
		return acquireEntry(i);
	}
	public default void removeSource(int i) {
		releaseEntry(i);
	}
	public default CommentList getComments() {
		return getIndexStore();
	}
	@Override
	public default ElementProperties get(int i) {
		return new BytesProperty(getRecordAt(i)).getValue();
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
