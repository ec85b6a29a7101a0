package com.lanrobex.ooxml;

import android.graphics.Canvas;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import java.io.File;
import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ZoomBehavior extends ScaleListener {
	boolean checkEncrypted(File p0) throws IOException;
	void enableTouchEvent(boolean p0);
	int getCurrentPage();
	int getMaxScrollX();
	int getMaxScrollY();
	int getPageCount();
	float getPrintPageAspectRatio(int p0);
	int getPrintPageCount();
	int getScrollX();
	int getScrollY();
	void goToBottom();
	void goToTop();
	boolean gotoPage(int p0);
	boolean isValidScale(float p0);
	void loadFile(String p0, LoadListener p1);
	boolean nextPage();
	void onDocumentException(Exception p0);
	void onDocumentProgressChanged(int p0);
	void onDocumentReady();
	void onScaleChanged(float p0);
	void onSessionEnded();
	void onSessionStarted();
	boolean prevPage();
	void printPage(Canvas p0, int p1, int p2, int p3);
	void scrollTo(int p0, int p1, boolean p2);
	void setAutoDirectionFlipPage();
	void setBackgroundColor(int p0);
	void setHorizontallyFlipPage();
	PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener p0);
	void setPageScaleListener(DocumentViewController.PageScaleListener p0);
	void setPageScrollListener(DocumentViewController.PageScrollListener p0);
	void setPinchZoomEnabled(boolean p0);
	void setVerticallyFlipPage();
	boolean stepBackward();
	boolean stepForward();
	void stopLoading();
	void zoomIn();
	void zoomOut();
}
