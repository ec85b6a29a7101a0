package com.lanrobex.internal;

import android.view.KeyEvent;

/** Keys the views give a meaning of their own. */
public class KeyBindings {
	/** Zooms a spreadsheet in, or out with shift held. */
	public static final int ZOOM = KeyEvent.KEYCODE_ZOOM_IN;
}
