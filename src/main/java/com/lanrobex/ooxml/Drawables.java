package com.lanrobex.ooxml;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Drawables {
	public static Drawable create(Context p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Drawable createDrawable(Context p0, int p1) throws Resources.NotFoundException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Bitmap decodeDefaultImage(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Drawable getDrawable(Context p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getLabel(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String getString(Object p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
