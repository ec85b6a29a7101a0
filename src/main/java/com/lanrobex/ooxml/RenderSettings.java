package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory.Options;

/** Settings of one metafile decode: the decode options and the bitmap configuration to draw in. */
public class RenderSettings extends DrawSpec {
	private final Options options;
	private final Object config;

	public RenderSettings(Options options, Object config) {
		this.options = options;
		this.config = config;
	}
	/** The configuration given, else ARGB_8888. */
	public Bitmap.Config getBitmapConfig() {
		return config instanceof Bitmap.Config ? (Bitmap.Config) config : Bitmap.Config.ARGB_8888;
	}
	/** Whether the decode was called off through its options. */
	public boolean isTerminated() {
		return options != null && options.mCancel;
	}
}
