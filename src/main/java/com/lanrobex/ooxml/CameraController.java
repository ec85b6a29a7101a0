package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CameraController extends Camera2 {
	public CameraController(DrawSpec p0, ChartGLRenderer p1, ChartGLRenderer p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
