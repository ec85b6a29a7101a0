package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RenderSettings extends DrawSpec {
	public RenderSettings(Options p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Bitmap.Config getBitmapConfig() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isTerminated() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
