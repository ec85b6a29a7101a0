package com.lanrobex.sdk;

import android.graphics.Canvas;
import com.lanrobex.ooxml.DocumentViewCallbacks.RevisingStyle;
import com.lanrobex.ooxml.SaveListener;
import com.lanrobex.ooxml.SpanStyle;
import java.io.File;
import java.io.IOException;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface WordViewController {
	boolean canRedo();
	boolean canUndo();
	boolean checkEncrypted(File p0) throws IOException;
	int getMaxScrollX();
	int getMaxScrollY();
	String getPlainText(int p0, int p1);
	float getPrintPageAspectRatio(int p0);
	int getPrintPageCount();
	int getScrollX();
	int getScrollY();
	int getSelectionEnd();
	int getSelectionStart();
	SpanStyle getSpanStyle(int p0, int p1);
	void goToBookmark(String p0);
	void goToBottom();
	void goToTop();
	boolean isDocumentDirty();
	List<String> listBookmarks();
	void loadFile(String p0, LoadListener p1);
	void printPage(Canvas p0, int p1, int p2, int p3);
	boolean redo();
	void save(SaveListener p0);
	void scrollTo(int p0, int p1, boolean p2);
	void setBackgroundColor(int p0);
	DocumentChangeListener setDocumentChangeListener(DocumentChangeListener p0);
	InternalCopyListener setInternalCopyListener(InternalCopyListener p0);
	void setPageScaleListener(DocumentViewController.PageScaleListener p0);
	void setPageScrollListener(DocumentViewController.PageScrollListener p0);
	void setPinchZoomEnabled(boolean p0);
	void setRevisingStyle(RevisingStyle p0);
	boolean setSelection(int p0, int p1);
	SelectionListener setSelectionListener(SelectionListener p0);
	void setSpanStyle(int p0, int p1, SpanStyle p2);
	void stopLoading();
	boolean undo();
	void zoomIn();
	void zoomOut();
}
