package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws the frame of a shape while it is moved, resized, turned or flipped over the Word view: the
 * view gives it the handle's bounds, angle and flip before each update and draw.
 */
public abstract class Highlighter {
	/** Drawn only while active. */
	public boolean active;
	/** Degrees the shape is turned beyond its own rotation. */
	public float extraRotation;
	public FlipState flipState = new FlipState();
	protected float zoom = 1.0f;

	public abstract void draw(Canvas canvas);

	public abstract void setBounds(Rect bounds);

	public void setAngle(float angle) {
		this.extraRotation = angle;
	}

	public void setFlip(FlipState flip) {
		this.flipState = flip;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	/** Computes the frame's transform from the state set. */
	public void update() {
		updateTransform();
	}

	public abstract void updateTransform();
}
