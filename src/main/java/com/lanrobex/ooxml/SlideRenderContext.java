package com.lanrobex.ooxml;

/** The metrics a slide is printed with (the document's display at a scale of its own) and the document's pictures. */
public class SlideRenderContext extends ViewChartContext {
	private final DocumentContext2 document;

	public SlideRenderContext(DocumentContext2 p0) {
		super(p0.getContext());
		this.document = p0;
	}

	/** EMU in pixels at the current scale. */
	public float scaleOf(float p0) {
		return getDpi() * p0 / 914400f;
	}

	public BitmapLoader getBitmapLoader() {
		return document.getBitmapLoader();
	}
}
