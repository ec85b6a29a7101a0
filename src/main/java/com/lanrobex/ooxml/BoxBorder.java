/*
 * Frames a child row with up to four border lines and reserves one line thickness on every side of
 * the child. measure grows the box by two thicknesses in each direction, and placeChildren offsets
 * the child by one thickness. draw paints the child first and then each side whose hide flag is
 * present and false.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class BoxBorder extends MathBox {
	private BorderBoxElement border;

	public BoxBorder(BorderBoxElement border, ChartContext ctx, LayoutContext styles, int fontSize, MathStyle mathStyle) {
		super(ctx, styles, fontSize, mathStyle);
		this.border = border;
		if (this.border.getBase() != null && null != this.border.getBase().row) {
			this.addChild(new RowBox(this.border.getBase().row, metrics, colorScheme, this.fontSize, this.mathStyle));
		}
		layout();
	}

	@Override
	public final void draw(float originX, float originY, Canvas canvas) {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureText(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
			configureStroke(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}
		MathBox child = getChild(0);
		child.draw(child.x + originX, child.y + originY, canvas);

		// A side is drawn only when its flag is non-null and false, so a missing flag leaves that
		// side undrawn, the same as a true one.
		BooleanFlag hideTop = this.border.getHideTop();
		BooleanFlag hideBot = this.border.getHideBot();
		BooleanFlag hideLeft = this.border.getHideLeft();
		BooleanFlag hideRight = this.border.getHideRight();
		float thickness = textRenderer.getThickness();
		// Square caps extend each stroke by half its width past both ends, so adjoining sides
		// overlap at the corners.
		paint.setStrokeCap(Paint.Cap.SQUARE);
		if (hideTop != null && !hideTop.getValue()) {
			float y = originY + thickness;
			float x1 = originX + thickness / 2;
			float x2 = originX + getWidth();

			canvas.drawLine(x1, y, x2, y, paint);
		}
		if (hideBot != null && !hideBot.getValue()) {
			float y = getHeight() + originY - thickness / 2;
			float x1 = originX + thickness / 2;
			float x2 = originX + getWidth();
			canvas.drawLine(x1, y, x2, y, paint);
		}

		if (hideLeft != null && !hideLeft.getValue()) {
			float y1 = originY + thickness;
			float y2 = getHeight() + originY - thickness / 2;
			float x = originX + thickness / 2;

			canvas.drawLine(x, y1, x, y2, paint);
		}
		if (hideRight != null && !hideRight.getValue()) {
			float y1 = originY + thickness;
			float y2 = originY + getHeight() - thickness / 2;
			float x = originX + getWidth();
			canvas.drawLine(x, y1, x, y2, paint);
		}
	}

	@Override
	public final void measure() {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureText(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}
		MathBox child = getChild(0);
		child.layout();
		float thickness = textRenderer.getThickness();
		// Example: a child 30 wide and 20 high with descent 5, and thickness 2, gives a box 34 by
		// 24 with descent 7 and ascent 17, so the bottom border counts as descent.
		width = child.getWidth() + thickness + thickness;
		height = child.getHeight() + thickness + thickness;
		descent = child.getDescent() + thickness;
		ascent = height - descent;
	}

	@Override
	public final void placeChildren() {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureText(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}
		MathBox child = getChild(0);
		// The child starts one thickness in from the left and the top, which matches the space
		// measure added on each side.
		child.setX(x + textRenderer.getThickness());
		child.setY(y + textRenderer.getThickness());
	}
}
