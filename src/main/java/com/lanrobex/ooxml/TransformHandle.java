/*
 * Base type for a transformable object anchored at a single character, covering positions index to
 * index+1. It holds the object's bounds, its handle points, scale, angle and flip state. setPoints
 * derives the ten handle points that ResizeHandle.findAt hit-tests. resize and the two flip
 * methods move the dragged edges of bounds and keep the opposite edges where they are. draw,
 * drawHandle and updatePosition do nothing here and are left for subclasses.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The <code>TransformHandle</code> defines a transformable entity as a
 * <code>DocumentPart</code> instance.
 */
public abstract class TransformHandle extends DocumentPart {

	/**
	 * An empty handle.
	 */
	public final static class EmptyHandle extends TransformHandle {

		public EmptyHandle(int type) {
			super(0, null);
			// An empty handle sits at position 0 with null info and empty bounds, and its type
			// argument is not used.
			bounds.setEmpty();
		}
	}

	/** Computed rectangle position for this handle. */
	protected Rect bounds = new Rect();

	/** A list of points computed for this transform handle. */
	protected Point[] points = null;

	protected WordView owner;

	/** The current scale factor. */
	protected float scale = 0.0f;

	/** Angle of rotation. */
	protected float angle = 0.0f;

	/** Flipping the handle along an axis. */
	protected FlipState flip = new FlipState();

	/** The character start index. */
	private int index;

	private int endIndex;

	protected RunFormat info;

	/**
	 * The range is always one character long, and shift moves both ends by the same amount so it
	 * stays that way.
	 */
	public TransformHandle(int position, RunFormat info) {
		index = position;
		endIndex = position + 1;
		this.info = info;
	}

	@Override
	public final int getStart() {
		return index;
	}

	@Override
	public final int getEnd() {
		return endIndex;
	}

	@Override
	public final void shift(int delta) {
		this.index += delta;
		this.endIndex += delta;
	}

	public final void setBounds(Rect bounds) {
		// Rect.set copies the coordinates, so the caller's Rect is not kept.
		this.bounds.set(bounds);
	}

	public final Rect getBounds() {
		// This returns the internal Rect itself, so a caller that changes it changes the handle's
		// bounds.
		return bounds;
	}

	public void translate(int dx, int dy) {
		this.bounds.offset(dx, dy);
	}

	public void updatePosition() {
	}

	public final void setPoints(float[] coords) {
		// coords must hold at least ten floats, as five x,y pairs. They are cut down to ints, and
		// the midpoints below use integer division, so corners (0,0) and (101,0) give a midpoint
		// of (50,0).
		Point p1 = new Point((int) coords[0], (int) coords[1]);
		Point p2 = new Point((int) coords[2], (int) coords[3]);
		Point p3 = new Point((int) coords[4], (int) coords[5]);
		Point p4 = new Point((int) coords[6], (int) coords[7]);
		Point p5 = new Point((int) coords[8], (int) coords[9]);

		// Calculate center points on edges.
		Point p6 = new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
		Point p7 = new Point((p3.x + p4.x) / 2, (p3.y + p4.y) / 2);
		Point p8 = new Point((p1.x + p3.x) / 2, (p1.y + p3.y) / 2);
		Point p9 = new Point((p2.x + p4.x) / 2, (p2.y + p4.y) / 2);
		// p10 is the centre, halfway between the top and bottom midpoints.
		Point p10 = new Point((p6.x + p7.x) / 2, (p6.y + p7.y) / 2);

		// The points run clockwise from the top left, then come the centre and p5. Index i matches
		// ResizeHandle.resizeHandles[i].
		Point[] newPoints = { p1, p6, p2, p9, p4, p7, p3, p8, p10, p5, };

		this.points = newPoints;
	}

	public final Point[] getPoints() {
		return this.points;
	}

	public void draw() {
	}

	public void drawHandle() {
	}

	public void resize(ResizeHandle direction, int dx, int dy) {
		// None stops here. Center and Rotate pass this check but reach the default case, so they
		// change nothing.
		if (!direction.isResizable()) {
			return;
		}

		switch (direction) {
		case TopLeft:
		case TopMid:
		case TopRight:
		case BottomLeft:
		case BottomMid:
		case BottomRight:
		case RightMid:
		case LeftMid:
			// A normal resize clears any flip before moving edges.
			flip.mode = FlipState.Direction.NONE_FLIP;
			applyResize(direction, dx, dy);
			break;
		default:
			break;
		}
	}

	// Moves the dragged edges so the bounds get the given size, keeping the
	// opposite edges in place.
	private void applyResize(ResizeHandle direction, int dx, int dy) {
		// Make coordinates absolute
		int dxa = Math.abs(dx);
		int dya = Math.abs(dy);

		// dx and dy are used as the new width or height, not as offsets. For example, with bounds
		// from 10 to 110 across, BottomRight with dx = -30 sets right to 40, and dropping the sign
		// keeps the size from going negative.
		switch (direction) {
		case TopLeft:
			bounds.left = bounds.right - dxa;
			bounds.top = bounds.bottom - dya;
			break;
		case TopMid:
			bounds.top = bounds.bottom - dya;
			break;
		case TopRight:
			bounds.right = bounds.left + dxa;
			bounds.top = bounds.bottom - dya;
			break;
		case BottomLeft:
			bounds.left = bounds.right - dxa;
			bounds.bottom = bounds.top + dya;
			break;
		case BottomMid:
			bounds.bottom = bounds.top + dya;
			break;
		case BottomRight:
			// BottomRight falls through so the bottom edge and the right edge both move.
			bounds.bottom = bounds.top + dya;
			// Fall through
		case RightMid:
			bounds.right = bounds.left + dxa;
			break;
		case LeftMid:
			bounds.left = bounds.right - dxa;
			break;
		default:
			break;
		}
	}

	public final RunFormat getInfo() {
		return this.info;
	}

	public final void setScale(float scale) {
		this.scale = scale;
	}

	/**
	 * Angle of rotation.
	 * 
	 * @return The current angle of rotation.
	 */
	public final float getAngle() {
		return angle;
	}

	public void setAngle(float val) {
		this.angle = val;
	}

	public final void flipVertical(ResizeHandle direction, int dy) {
		// With dx fixed at 0, a corner handle also sets its horizontal edge onto the opposite one,
		// so the width becomes 0. TopMid and BottomMid change only the height, and flipHorizontal
		// works the same way with dy.
		flip.mode = FlipState.Direction.VERTICAL_FLIP;
		applyResize(direction, 0, dy);
	}

	public final void flipHorizontal(ResizeHandle direction, int dx) {
		flip.mode = FlipState.Direction.HORIZONTAL_FLIP;
		applyResize(direction, dx, 0);
	}

	public final FlipState getFlip() {
		return this.flip;
	}

	public final WordView getOwner() {
		return owner;
	}

	public final void setOwner(WordView owner) {
		this.owner = owner;
	}
}
