package com.lanrobex.office.powerpoint.view;

import com.lanrobex.ooxml.ChartContext;
import com.lanrobex.ooxml.PresentationContext;
import com.lanrobex.ooxml.SlideRenderContext;
import com.lanrobex.ooxml.TextShape;

/** Finds a presentation's slides by number (the first is the presentation's first slide number). */
public class SlideShowNavigator {
	private final PresentationContext document;

	public SlideShowNavigator(PresentationContext document) {
		this.document = document;
	}

	public int getFirstSlideNumber() {
		return document.getLayout().getOffset();
	}

	public int getSlideCount() {
		return document.getSlideCount();
	}

	/** The view of the slide drawn with the metrics renderContext (a ChartContext), or null when there is no such slide. */
	public SlideView navigateToSlide(Object renderContext, int index) {
		TextShape slide = document.getSlideAt(index);
		if (slide == null) {
			return null;
		}
		SlideRenderContext render = renderContext instanceof SlideRenderContext ? (SlideRenderContext) renderContext : new SlideRenderContext(document);
		return new SlideView((ChartContext) renderContext, render, document, slide);
	}
}
