package com.lanrobex.office.powerpoint.view;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideShowNavigator {
	public SlideShowNavigator(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFirstSlideNumber() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSlideCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideView navigateToSlide(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
