package com.lanrobex.ooxml;

import com.lanrobex.office.TempFileManager;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface DocumentContext extends FontList {
	default TransactionLog getTransactionLog() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ImageSource2 acquireEntry(int p0);
	DrawingObject getAuxAt(int p0);
	int getAuxCount();
	public default ImageSource2 getBlip(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CommentList getBlobStore();
	public default int getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default PropertySet getDocumentProps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ImageSource2 getDrawable(int p0) {
		return acquireEntry(p0);
	}
	public default int getDrawableCount() {
		return getEntryCount();
	}
	public default DrawingObject getDrawing(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default DrawingObject getDrawingObject(Integer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default CommentList getEndnotes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getEntryCount();
	public default CommentList getFooters() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default DocumentChunk getList(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getListCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default String getString(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default CommentList getFootnotes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CommentList getFormatStore();
	public default CommentList getHeaders() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ImageSource2 getImage(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ImageSource2 getImageSource(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CommentList getImageStore();
	public default String getIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CommentList getIndexStore();
	PropertySet getLastRecord();
	public default PageSize getLayout() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default CommentData getMainText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default String getPassword() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	PropertySet getPoolRecord(int p0);
	int getPoolSize();
	public default PropertySet getPropertySet(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	PropertySet getRecordAt(int p0);
	int getRecordCount();
	CommentData getSelection();
	ThemeBuilder getSequenceAt(int p0);
	public default DrawingObject getShape(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default int getShapeCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int getSlotCount();
	public default TableStyle2 getStyleSheet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default TableStyle2 getStyles() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	TableStyle2 getSymbolTable();
	public default TableStyle2 getTableStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default TempFileManager getTempFileManager() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	CommentList getTextStore();
	public default Theme getTheme(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	String getTitle();
	public default int indexOfFont(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	int indexOfName(String p0);
	String nameAt(int p0);
	void releaseEntry(int p0);
	public default void removeBlip(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void removeDrawable(int p0) {
		releaseEntry(p0);
	}
	void replaceEntry(int p0, ImageSource2 p1);
	public default void setDrawable(int p0, BlipWriter p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ImageSource2 getSource(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void removeSource(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default void setSource(int p0, ImageSource2 p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Listener {
	}
}
