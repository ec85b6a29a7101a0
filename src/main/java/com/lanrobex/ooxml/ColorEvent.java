package com.lanrobex.ooxml;

/** The colour a w:color element gave its listener: none, "auto", or a colour. */
public class ColorEvent {
	private final Color5 color;

	public ColorEvent() {
		this(null);
	}
	public ColorEvent(Color5 color) {
		this.color = color;
	}
	/** Null for the event without a colour. */
	public Color5 getColor() {
		return color;
	}
	public boolean isAuto() {
		return color != null && color.isAuto();
	}
}
