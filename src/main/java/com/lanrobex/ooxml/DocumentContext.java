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
	ImageSource2 getBlip(int p0);
	CommentList getBlobStore();
	int getCount();
	PropertySet getDocumentProps();
	ImageSource2 getDrawable(int p0);
	int getDrawableCount();
	DrawingObject getDrawing(int p0);
	DrawingObject getDrawingObject(Integer p0);
	CommentList getEndnotes();
	int getEntryCount();
	CommentList getFootnotes();
	CommentList getFormatStore();
	CommentList getHeaders();
	ImageSource2 getImage(int p0);
	ImageSource2 getImageSource(int p0);
	CommentList getImageStore();
	String getIndex();
	CommentList getIndexStore();
	PropertySet getLastRecord();
	PageSize getLayout();
	CommentData getMainText();
	String getPassword();
	PropertySet getPoolRecord(int p0);
	int getPoolSize();
	PropertySet getPropertySet(int p0);
	PropertySet getRecordAt(int p0);
	int getRecordCount();
	CommentData getSelection();
	ThemeBuilder getSequenceAt(int p0);
	DrawingObject getShape(int p0);
	int getShapeCount();
	int getSlotCount();
	TableStyle2 getStyleSheet();
	TableStyle2 getStyles();
	TableStyle2 getSymbolTable();
	TableStyle2 getTableStyle();
	TempFileManager getTempFileManager();
	CommentList getTextStore();
	Theme getTheme(int p0);
	String getTitle();
	int indexOfFont(String p0);
	int indexOfName(String p0);
	String nameAt(int p0);
	void releaseEntry(int p0);
	void removeBlip(int p0);
	void removeDrawable(int p0);
	void replaceEntry(int p0, ImageSource2 p1);
	public default void setDrawable(int p0, BlipWriter p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class Listener {
	}
}
