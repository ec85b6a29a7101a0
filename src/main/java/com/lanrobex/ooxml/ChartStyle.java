package com.lanrobex.ooxml;

import javax.microedition.khronos.opengles.GL10;

/** What an off-screen OpenGL chart renderer is told by PixelRenderer: surface created, resized, frame drawn. */
public interface ChartStyle {
	void onDrawFrame(GL10 p0);
	void onSurfaceChanged(GL10 p0, int p1, int p2);
	void onSurfaceCreated(GL10 p0);
}
