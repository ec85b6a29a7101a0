package com.lanrobex.ooxml;

import android.content.Context;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Magnifier {
	public Magnifier(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void abortAnimation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean computeScrollOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object fling(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getCurrX() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getCurrY() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFinished() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void startScroll(int p0, int p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean springBack(int p0, int p1, int p2, int p3, int p4, int p5) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
