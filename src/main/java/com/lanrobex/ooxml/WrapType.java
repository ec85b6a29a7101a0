package com.lanrobex.ooxml;

/**
 * How a drawing sits with the text: in the line (Inline), with the text flowing around it (Square,
 * Tight, Through, TopAndBottom), or over the text without taking room, in front of it
 * (FloatOverText) or behind it (LineInTextBelow).
 */
public enum WrapType {
	FloatOverText, Inline, LineInTextBelow, Square, Through, Tight, TopAndBottom, UnKnown;

	/** The layer the drawing is painted in: 0 behind the text, 1 with it, 2 in front of it. */
	public int getLayerLevel() {
		return isBehind() ? 0 : isInFront() ? 2 : 1;
	}

	public boolean isBehind() {
		return this == LineInTextBelow;
	}

	public boolean isInFront() {
		return this == FloatOverText;
	}

	/** Drawn over or under the text, which takes no notice of it. */
	public boolean isOverlay() {
		return this == FloatOverText || this == LineInTextBelow;
	}

	/** The text flows around the drawing. */
	public boolean wrapsText() {
		return this == Square || this == Tight || this == Through || this == TopAndBottom;
	}
}
