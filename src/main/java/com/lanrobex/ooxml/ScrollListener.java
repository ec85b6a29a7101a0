package com.lanrobex.ooxml;

/** Told when a view scrolled; the flag is true when the scroll came to rest or was a single step. */
public interface ScrollListener {
	ScrollListener NONE = new ScrollListener() {
		@Override
		public void onScroll(boolean finished) {
		}
	};
	ScrollListener EMPTY = NONE;

	void onScroll(boolean finished);
}
