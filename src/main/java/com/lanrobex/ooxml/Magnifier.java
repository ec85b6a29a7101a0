package com.lanrobex.ooxml;

import android.content.Context;
import android.widget.OverScroller;

/** The scroller of the document views: scrolls, flings and springs back past the edges. */
public class Magnifier extends OverScroller {
	public Magnifier(Context context) {
		super(context);
	}
}
