package com.lanrobex.ooxml;

/** The values of a DrawingML text body's layout (a:bodyPr): anchoring, text direction, overflow and autofit. */
public class LayoutEnums {
	/** Where the text sits in its shape (anchor). */
	public enum TextAnchor {
		TOP_LEFT, TOP_CENTER, CENTER, BOTTOM_CENTER
	}

	/** How the text runs (vert). */
	public enum TextDirection {
		Horizontal, Vertical, Vertical270, EastAsianVertical, MongolianVerticl, WordArtVertical, WordArtVerticalRightToLeft
	}

	/** What text past the shape's edge does (vertOverflow, horzOverflow). */
	public enum Overflow {
		Overflow, Clip, Ellipsis
	}

	/** How text and shape are fitted to each other (noAutofit, normAutofit, spAutoFit). */
	public enum AutoFit {
		NoFix, NormalScaleFix, ShapeFix
	}
}
