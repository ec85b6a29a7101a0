package com.lanrobex.ooxml;

import android.graphics.Rect;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ParentAware {
	int computeOffset(int p0, int p1, DocumentRange p2, ImageLoader p3);
	LineBoxHit getHitInfo(int p0, DocumentRange p1, ImageLoader p2);
	void getRectAt(int p0, Rect p1, DocumentRange p2, ImageLoader p3);
	boolean isComplete();
	void layoutIfNeeded(DocumentRange p0, ImageLoader p1) throws InterruptedException;
	void lock();
	void reflow(int p0, int p1, int p2, DocumentRange p3, ImageLoader p4);
	void updateScroll(int p0);
}
