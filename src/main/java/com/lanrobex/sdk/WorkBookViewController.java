package com.lanrobex.sdk;

import android.graphics.Canvas;
import android.graphics.Rect;
import com.lanrobex.sdk.beta.PrintListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface WorkBookViewController {
	void changeSheet(int p0);
	boolean checkEncrypted(File p0) throws IOException;
	int getCurrentPage();
	int getMaxScrollX();
	int getMaxScrollY();
	int getPageCount();
	float getPrintPageAspectRatio(int p0);
	int getPrintPageCount();
	int getScrollX();
	int getScrollY();
	String getSelectionText();
	ArrayList<String> getSheetsName();
	void goToBottom();
	void goToTop();
	boolean gotoPage(int p0);
	void loadFile(String p0, LoadListener p1);
	boolean nextPage();
	boolean prevPage();
	void printPage(Canvas p0, int p1, int p2, int p3);
	void printPageAsImages(List<Integer> p0, int p1, int p2, int p3, boolean p4, int p5, File p6, String p7, PrintListener p8) throws IOException;
	void scrollBy(int p0, int p1);
	void scrollTo(int p0, int p1, boolean p2);
	void setBackgroundColor(int p0);
	InternalCopyListener setInternalCopyListener(InternalCopyListener p0);
	PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener p0);
	void setPageScaleListener(DocumentViewController.PageScaleListener p0);
	void setPageScrollListener(DocumentViewController.PageScrollListener p0);
	void setPinchZoomEnabled(boolean p0);
	void setPrintCut(int p0, int p1, Rect p2);
	void stopLoading();
	void zoomIn();
	void zoomOut();
}
