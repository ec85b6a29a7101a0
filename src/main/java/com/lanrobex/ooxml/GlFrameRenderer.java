package com.lanrobex.ooxml;

import javax.microedition.khronos.opengles.GL10;

/** What an off-screen OpenGL chart renderer is told by PixelRenderer: surface created, resized, frame drawn. */
public interface GlFrameRenderer {
	void onDrawFrame(GL10 gl);
	void onSurfaceChanged(GL10 gl, int width, int height);
	void onSurfaceCreated(GL10 gl);
}
