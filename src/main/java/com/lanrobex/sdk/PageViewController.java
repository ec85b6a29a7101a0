package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PageViewController {
	public static class PageChangedListener {
		public void onPageChanged(int p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
