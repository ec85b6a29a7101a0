package com.lanrobex.ooxml;

/** The background of a slide, layout or master: its fill; shaded backgrounds are drawn with their shading. */
public class SlideBackground {
	private final DocumentContext2 context;
	private final boolean shaded;
	private Fill3 fill;
	private ColorMap colorMap;

	public SlideBackground(DocumentContext2 p0, boolean p1) {
		this.context = p0;
		this.shaded = p1;
	}

	public Fill3 getFill() {
		return fill;
	}

	public void setFill(Fill3 p0) {
		this.fill = p0;
	}

	/** The colour map that goes with the background, or null. */
	public ColorMap getColorMap() {
		return colorMap;
	}
}
