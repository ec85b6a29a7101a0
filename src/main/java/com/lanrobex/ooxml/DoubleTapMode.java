package com.lanrobex.ooxml;

import android.view.MotionEvent;

/**
 * Selects the word under a double tap (or marks the popup of a reference there) in a Word view.
 * DEFAULT acts on the up event of a double tap's events; LEGACY acts on the one event it is given,
 * as a long press brings.
 */
public interface DoubleTapMode {
	DoubleTapMode DEFAULT = new DoubleTapHandler();
	DoubleTapMode LEGACY = new DoubleTapMode() {
		@Override
		public void onDoubleTap(MotionEvent e, WordView view) {
			MotionEvent up = MotionEvent.obtain(e);
			up.setAction(MotionEvent.ACTION_UP);
			DEFAULT.onDoubleTap(up, view);
			up.recycle();
		}
	};

	void onDoubleTap(MotionEvent e, WordView view);
}
