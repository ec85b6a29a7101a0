package com.lanrobex.sdk;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface DocumentView {
	View asView();
	void destroy();
	WorkBookViewController getController();
	void onDraw(Canvas p0);
	boolean onKeyDown(int p0, KeyEvent p1);
}
