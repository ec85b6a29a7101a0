package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SlideRenderContext extends RenderContext {
	public SlideRenderContext(DocumentContext2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public BitmapLoader getBitmapLoader() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
