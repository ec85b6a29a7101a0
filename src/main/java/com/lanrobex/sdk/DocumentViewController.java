package com.lanrobex.sdk;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocumentViewController {
	public static class PageScaleListener {
		public void onPageScaleChanged() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class PageScrollListener {
		public void onPageScolled(boolean p0) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
