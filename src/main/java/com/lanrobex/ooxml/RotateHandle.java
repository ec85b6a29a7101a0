/*
 * A transform handle that hands its position updates and drawing over to its owning WordView. It
 * marks the view's transform state as modified after each move, resize or angle change. Drawing
 * goes through applySpan when there is no flip and through applyFlip otherwise.
 */
package com.lanrobex.ooxml;

/**
 * The <code>RotateHandle</code> is a transform handle whose changes are
 * passed on to its owning view.
 */
public final class RotateHandle extends TransformHandle {

	public DrawingObject pivot;

	public RotateHandle(WordView owner, int position, RunFormat info) {
		super(position, info);
		this.owner = owner;
	}

	@Override
	public final void updatePosition() {
		// The point measured is 2 pixels above the top centre of the owner's touch handle, and the
		// result is passed on to applySpan.
		int cx = owner.touchHandle.getBounds().centerX();
		int cy = owner.touchHandle.getBounds().top - 2;
		int angle = owner.measureRange(cx, cy);
		owner.applySpan((TextSpan) getInfo(), angle);
	}

	@Override
	public final void translate(int dx, int dy) {
		super.translate(dx, dy);
		// A move, like resize and setAngle, sets the modified flag.
		setModified(true);
	}

	@Override
	public final void resize(ResizeHandle direction, int dx, int dy) {
		super.resize(direction, dx, dy);
		setModified(true);
	}

	@Override
	public final void setAngle(float angle) {
		super.setAngle(angle);
		setModified(true);
	}

	private void setModified(boolean modified) {
		// When the owner has no transform state, the flag is not recorded.
		if (owner.transformState != null) {
			owner.transformState.modified = modified;
		}
	}

	@Override
	public final void draw() {
		// Any flip mode other than NONE_FLIP makes the drawing go through applyFlip with the
		// current flip and the bounds size.
		boolean visible = flip.mode == FlipState.Direction.NONE_FLIP;
		if (visible) {
			owner.applySpan((TextSpan) info, getBounds().width(),
					getBounds().height());
		} else {
			owner.applyFlip((TextSpan) info, flip, getBounds()
					.width(), getBounds().height());
		}
	}

	@Override
	public final void drawHandle() {
		// The current angle is passed to applyScale.
		owner.applyScale((TextSpan) info, angle);
	}

}
