package com.lanrobex.ooxml;

/** The background of a slide, layout or master: its fill; shaded backgrounds are drawn with their shading. */
public class SlideBackground {
	private final PresentationContext context;
	private final boolean shaded;
	private Fill3 fill;
	private ColorMap colorMap;
	private int styleIndex;
	private Color2 styleColor;

	public SlideBackground(PresentationContext context, boolean shaded) {
		this.context = context;
		this.shaded = shaded;
	}

	public Fill3 getFill() {
		return fill;
	}

	public void setFill(Fill3 fill) {
		this.fill = fill;
	}

	/** A background taken from the theme: its background fill style (1001 and up) and the colour that replaces its placeholder colour. */
	public void setStyle(int styleIndex, Color2 styleColor) {
		this.styleIndex = styleIndex;
		this.styleColor = styleColor;
	}

	/** The fill in force under a theme: the background's own, else the theme's background fill style it names. */
	public Fill3 getFill(ThemeStyles theme) {
		if (fill == null && styleIndex > 0 && theme != null) {
			Property style = theme.getFillStyle(styleIndex);
			return style instanceof Fill3 ? (Fill3) style : null;
		}
		return fill;
	}

	/** The colour that replaces the theme style's placeholder colour, or null. */
	public Color2 getStyleColor() {
		return styleColor;
	}

	/** The colour map that goes with the background, or null. */
	public ColorMap getColorMap() {
		return colorMap;
	}
}
