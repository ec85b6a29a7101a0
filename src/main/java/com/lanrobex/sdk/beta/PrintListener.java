package com.lanrobex.sdk.beta;

import java.io.File;

/** Told of each page image that printPageAsImages wrote. */
public interface PrintListener {
	void onPagePrinted(int page, File image);
}
