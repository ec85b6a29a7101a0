package com.lanrobex.ooxml;

import android.view.MotionEvent;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TouchHandler2 {
	TouchHandler2 DEFAULT = null;
	TouchHandler2 LEGACY = null;
	public default void dispatch(MotionEvent p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	void onDoubleTap(MotionEvent p0, WordView p1);
}
