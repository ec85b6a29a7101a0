package com.lanrobex.internal;

import android.graphics.BitmapFactory.Options;

import com.lanrobex.ooxml.RenderSettings;

/** Settings of a metafile that a spreadsheet cell decodes: the bitmap decode options it was asked with. */
public class DecodeRenderOptions extends RenderSettings {
	/** ydpi is the screen's vertical resolution the cell is shown at; the metafile's own bounds size it. */
	public DecodeRenderOptions(Options options, float ydpi) {
		super(options, null);
	}
}
