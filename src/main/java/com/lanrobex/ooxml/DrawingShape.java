package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingShape {
	public static enum ImagePlacement {
		Inline, Anchor, InlineImage
	}
}
