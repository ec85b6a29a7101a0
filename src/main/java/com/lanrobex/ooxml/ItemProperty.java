package com.lanrobex.ooxml;

/** A column of a section: its width and the space after it, in twips. */
public class ItemProperty {
	private final int width;
	private final int space;

	public ItemProperty(int width, int space) {
		this.width = width;
		this.space = space;
	}
	public int getWidth() {
		return width;
	}
	public int getSpace() {
		return space;
	}
	/** The width, as the .doc writer names it (sprmSDxaColWidth). */
	public int getPosition() {
		return width;
	}
	/** The space, as the .doc writer names it (sprmSDxaColSpacing). */
	public int getAlignment() {
		return space;
	}
}
