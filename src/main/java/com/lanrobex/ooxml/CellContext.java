package com.lanrobex.ooxml;

import android.content.Context;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellContext {
	public CellContext(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int fromRowUnits(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTextSize(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setScale(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int toRowUnits(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
