package com.lanrobex.office.powerpoint.view;

import com.lanrobex.ooxml.ChartContext;
import com.lanrobex.ooxml.DocumentContext2;
import com.lanrobex.ooxml.SlideRenderContext;
import com.lanrobex.ooxml.TextShape;

/** Finds a presentation's slides by number (the first is the presentation's first slide number). */
public class SlideShowNavigator {
	private final DocumentContext2 document;

	public SlideShowNavigator(DocumentContext2 p0) {
		this.document = p0;
	}

	public int getFirstSlideNumber() {
		return document.getLayout().getOffset();
	}

	public int getSlideCount() {
		return document.getSlideCount();
	}

	/** The view of the slide drawn with the metrics p0 (a ChartContext), or null when there is no such slide. */
	public SlideView navigateToSlide(Object p0, int p1) {
		TextShape slide = document.getSlideAt(p1);
		if (slide == null) {
			return null;
		}
		SlideRenderContext render = p0 instanceof SlideRenderContext ? (SlideRenderContext) p0 : new SlideRenderContext(document);
		return new SlideView((ChartContext) p0, render, document, slide);
	}
}
