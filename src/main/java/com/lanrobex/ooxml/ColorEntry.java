package com.lanrobex.ooxml;

/** The colour of one point of a chart series; valid once a colour is set. */
public class ColorEntry {
	public int color;
	public boolean valid;
}
