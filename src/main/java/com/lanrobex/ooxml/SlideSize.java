package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideSize extends ElementHandler {
	public int cx;
	public int cy;
	public String sizeType;
}
