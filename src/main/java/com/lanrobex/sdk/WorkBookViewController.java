package com.lanrobex.sdk;

import android.graphics.Rect;

import com.lanrobex.sdk.beta.PrintListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The controller of a spreadsheet view: sheets as pages, cell selection, printing by cuts. */
public interface WorkBookViewController extends PageViewController {
	void changeSheet(int index);

	ArrayList<String> getSheetsName();

	void scrollBy(int dx, int dy);

	void setPrintCut(int width, int height, Rect margin);

	void printPageAsImages(List<Integer> pages, int width, int height, int dpi, boolean white0Black1, int quality,
			File folder, String imageType, PrintListener listener) throws IOException;

	String getSelectionText();

	InternalCopyListener setInternalCopyListener(InternalCopyListener listener);
}
