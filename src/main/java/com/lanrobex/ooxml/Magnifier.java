package com.lanrobex.ooxml;

import android.content.Context;
import android.widget.OverScroller;

/** The scroller of a zoomable view: flings, springs back and animated scrolls (an OverScroller). */
public class Magnifier extends OverScroller {
	public Magnifier(Context context) {
		super(context);
	}
}
