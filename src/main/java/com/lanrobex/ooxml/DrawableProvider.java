package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.concurrent.atomic.AtomicReference;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawableProvider {
	public static final AtomicReference<DrawableProvider> instance = new AtomicReference<DrawableProvider>(new DrawableProvider());
	public Bitmap load(Context p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
