package com.lanrobex.ooxml;

import javax.microedition.khronos.opengles.GL10;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BarRenderable {
	public BarRenderable(Camera2 p0, DataPoint p1, Point3 p2, Point3 p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void draw(GL10 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void init(GL10 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void update() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
