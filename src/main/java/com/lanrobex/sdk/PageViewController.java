package com.lanrobex.sdk;

/** A controller whose document is a row of pages (sheets, slides); page numbers start at 1. */
public interface PageViewController extends DocumentViewController {
	/** Told the number of the page now shown. */
	interface PageChangedListener {
		void onPageChanged(int page);
	}

	int getPageCount();

	int getCurrentPage();

	boolean nextPage();

	boolean prevPage();

	boolean gotoPage(int page);

	/** Returns the listener set before. */
	PageChangedListener setPageChangedListener(PageChangedListener listener);
}
