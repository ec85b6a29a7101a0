package com.lanrobex.ooxml;

import android.graphics.Paint;

/** The paint of a text run being laid out, with its background colour and whether a background is filled. */
public class PaintState extends Paint {
	public int bgColor;
	public boolean fillEnabled;
	public boolean suppressBackground;
}
