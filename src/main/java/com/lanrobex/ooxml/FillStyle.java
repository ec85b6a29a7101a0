package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillStyle extends Element2 {
	public int color;
	public boolean colors;
	public int type;
}
