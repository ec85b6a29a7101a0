package com.lanrobex.ooxml;

import javax.microedition.khronos.opengles.GL10;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ChartStyle {
	void onDrawFrame(GL10 p0);
	void onSurfaceChanged(GL10 p0, int p1, int p2);
	void onSurfaceCreated(GL10 p0);
}
