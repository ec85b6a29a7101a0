package com.lanrobex.ooxml;

import android.graphics.Region.Op;
import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MetafileRecord {
	public Object R2_BLACK;
	public RasterOp R2_COPYPEN;
	public Object R2_NOP;
	public Object R2_NOTCOPYPEN;
	public Object R2_WHITE;
	public Object R2_XORPEN;
	public Object op;
	public MetafileRecord(int p0, Op p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object parseOp(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(DataSource p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void render(BitmapRenderer p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String toString() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
