package com.lanrobex.ooxml;

/** The metrics a slide is printed with (the document's display at a scale of its own) and the document's pictures. */
public class SlideRenderContext extends ViewChartContext {
	private final PresentationContext document;

	public SlideRenderContext(PresentationContext document) {
		super(document.getContext());
		this.document = document;
	}

	/** EMU in pixels at the current scale. */
	public float scaleOf(float emu) {
		return getDpi() * emu / 914400f;
	}

	public BitmapLoader getBitmapLoader() {
		return document.getBitmapLoader();
	}
}
