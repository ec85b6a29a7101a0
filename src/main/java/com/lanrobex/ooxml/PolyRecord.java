package com.lanrobex.ooxml;

import android.graphics.Point;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PolyRecord {
	protected int[] counts;
	protected Point[][] polygons;
	public PolyRecord(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(DataSource p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
