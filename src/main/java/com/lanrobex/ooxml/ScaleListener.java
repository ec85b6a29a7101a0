package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ScaleListener {
	public boolean acceptScale(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onScaleChanged(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
