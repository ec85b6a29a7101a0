package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideId extends ElementHandler {
	public int id;
	public String rId;
}
