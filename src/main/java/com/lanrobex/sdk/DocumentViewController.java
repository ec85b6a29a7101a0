package com.lanrobex.sdk;

import android.graphics.Canvas;

import java.io.File;
import java.io.IOException;

/**
 * What a host asks of every document controller. checkEncrypted must come first: it records the
 * file that loadFile then opens.
 */
public interface DocumentViewController {
	/** Told when the view scrolled; the flag is true when the scroll came to rest. */
	interface PageScrollListener {
		void onPageScolled(boolean finished);
	}

	/** Told when the view's scale changed. */
	interface PageScaleListener {
		void onPageScaleChanged();
	}

	boolean checkEncrypted(File file) throws IOException;

	void loadFile(String password, LoadListener listener);

	void stopLoading();

	int getPrintPageCount();

	float getPrintPageAspectRatio(int page);

	void printPage(Canvas canvas, int page, int width, int height);

	void zoomIn();

	void zoomOut();

	void setPinchZoomEnabled(boolean enabled);

	void goToTop();

	void goToBottom();

	int getScrollX();

	int getScrollY();

	int getMaxScrollX();

	int getMaxScrollY();

	void scrollTo(int x, int y, boolean smooth);

	void setBackgroundColor(int color);

	void setPageScrollListener(PageScrollListener listener);

	void setPageScaleListener(PageScaleListener listener);
}
