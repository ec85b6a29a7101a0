package com.lanrobex.ooxml;

/** The metafile mapping modes the renderers tell apart. */
public enum MapMode {
	MM_TEXT, MM_ANISOTROPIC
}
