package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ImageEditHandler extends TouchHandler {
	public ImageEditHandler(WordView p0) {
		super(p0);
	}
}
