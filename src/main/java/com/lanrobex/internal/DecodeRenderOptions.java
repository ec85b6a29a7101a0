package com.lanrobex.internal;

import android.graphics.BitmapFactory.Options;
import com.lanrobex.ooxml.RenderSettings;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DecodeRenderOptions extends RenderSettings {
	public DecodeRenderOptions(Options p0, float p1) {
		super(p0, null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
