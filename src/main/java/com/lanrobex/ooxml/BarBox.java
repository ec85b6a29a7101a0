/*
 * Draws a child row with a horizontal bar along its top or bottom edge, and makes the box one line
 * thickness taller than the child to hold the bar. The side comes from the atom's position value
 * and is read only when the atom has properties. measure, placeChildren and draw each branch on
 * that side. A side other than top or bot gets no bar, and measure then leaves ascent and descent
 * unset.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class BarBox extends MathBox {
	private BarAtom border;
	private BorderSide side;

	public BarBox(BarAtom border, ChartContext ctx, LayoutContext styles, int fontSize,
			MathStyle mathStyle) {
		super(ctx, styles, fontSize, mathStyle);
		this.border = border;
		if (border.getProperties() != null) {
			side = (BorderSide) border.getPos().getValue();
		}
		if (this.border.getBase() != null && null != this.border.getBase().row) {
			this.addChild(new RowBox(this.border.getBase().row, metrics, colorScheme, this.fontSize, this.mathStyle));
		}
		layout();
	}

	@Override
	public final void draw(float originX, float originY, Canvas canvas) {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureStroke(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}

		MathBox child = getChild(0);
		child.draw(child.x + originX, child.y + originY, canvas);

		// The stroke is centred half a thickness inside the box edge, so the whole line lies in
		// the thickness that measure reserved.
		if (BorderSide.top == side) {
			canvas.drawLine(originX, originY + textRenderer.getThickness() / 2, originX + width, originY
					+ textRenderer.getThickness() / 2, paint);
		} else if (BorderSide.bot == side) {
			canvas.drawLine(originX, originY + height - textRenderer.getThickness() / 2, originX + width, originY
					+ height - textRenderer.getThickness() / 2, paint);
		}
	}

	@Override
	public final void measure() {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureText(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}
		MathBox child = getChild(0);

		child.layout();
		width = child.getWidth();
		height = child.getHeight() + textRenderer.getThickness();
		// The extra thickness goes on the bar's side: a child of height 20, ascent 15 and descent
		// 5 with thickness 2 gives height 22. A top bar then has descent 5 and ascent 17, and a
		// bottom bar has ascent 15 and descent 7.
		if (BorderSide.top == side) {
			descent = child.getDescent();
			ascent = height - descent;
		} else if (BorderSide.bot == side) {
			ascent = child.getAscent();
			descent = height - ascent;
		}
	}

	@Override
	public final void placeChildren() {
		if (this.border.getProperties() != null && this.border.getProperties().base != null) {
			configureText(this.border.getProperties().base, this.colorScheme, this.fontSize, this.mathStyle);
		}
		MathBox child = getChild(0);
		// A top bar fills the first thickness of the box, so the child is pushed down by it; a
		// bottom bar leaves the child at the box origin with the bar below.
		if (BorderSide.top == side) {
			child.setX(x);
			child.setY(y + textRenderer.getThickness());
		} else if (BorderSide.bot == side) {
			child.setX(x);
			child.setY(y);
		}
	}

}
