package com.lanrobex.ooxml;

/** A rectangle given by its corner and size; its sides are whole numbers of the same unit. */
public abstract class RectangularShape {
	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	public int left() {
		return (int) getX();
	}

	public int top() {
		return (int) getY();
	}

	public int right() {
		return (int) (getX() + getWidth());
	}

	public int bottom() {
		return (int) (getY() + getHeight());
	}
}
