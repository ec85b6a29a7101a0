/*
 * Draws a radical. It builds child 0 from getDegree and, unless degHide is set, child 1 from
 * getRadicand at one size step larger in the Rad style. In this code child 0 is the content under
 * the radical sign and bar, while child 1 is placed above and to the left as a small index; with
 * degHide, only child 0 exists. measure and placeChildren size the sign from the text descent, and
 * draw strokes the sign and the bar as line segments.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public final class RootBox extends MathBox {

	private boolean hideDegree;

	public RootBox(Radical radical, ChartContext mathMetrics,
			LayoutContext scheme, int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.radical = radical;
		hideDegree = radical.getDegHide().getValue();
		if (this.radical.getDegree() != null
				&& (this.radical.getDegree().elements != null)) {
			MathBox parse = new RowBox(radical.getDegree().elements, metrics,
					colorScheme, fontSize, mathStyle);
			addChild(parse);
		}
		if (!hideDegree) {
			if (this.radical.getRadicand() != null
					&& (this.radical.getRadicand().elements != null)) {
				MathBox parse = new RowBox(radical.getRadicand().elements,
						metrics, colorScheme, ++fontSize, MathStyle.Rad);
				addChild(parse);
			}
		}
		this.layout();
	}

	private Radical radical;

	@Override
	public final void draw(float x, float y, Canvas c) {
		if (radical.getBase() != null
				&& (radical.getBase().controlProperties != null)) {
			configureText(radical.getBase().controlProperties, colorScheme,
					fontSize, mathStyle);
			configureStroke(radical.getBase().controlProperties, colorScheme,
					fontSize, mathStyle);
		}
		// draw degree
		MathBox degree = getChild(0);
		degree.draw(x + degree.x, y + degree.y, c);

		// draw radicand
		if (!hideDegree) {
			MathBox radicand = getChild(1);
			radicand.draw(x + radicand.x, y + radicand.y, c);
		}

		// The sign spans sqrtWidth to the left of child 0, from 0.25d above its top down to its
		// bottom. Its four segments run from 5/6 of the way down, up by 1/12, down to the bottom
		// at 4/9 across, up to the top at 8/9, then across to the right edge.
		float sqrtWidth = 2.75f * textRenderer.getDescent();
		float ofsX = 0.25f * textRenderer.getDescent();
		float left = degree.x + x - sqrtWidth;
		float top = degree.y + y - ofsX;
		float right = left + sqrtWidth;
		float bottom = top + degree.getHeight() + ofsX;
		float baseWidth = right - left;
		float baseHeight = bottom - top;

		PointF p1 = new PointF(left, top + baseHeight * 0.83333333f);
		PointF p2 = new PointF(left + 0.22222222f * baseWidth, p1.y
				- 0.083333336f * baseHeight);
		PointF p3 = new PointF(left + 0.44444445f * baseWidth, top
				+ baseHeight);
		PointF p4 = new PointF(left + 0.88888890f * baseWidth, top);
		PointF p5 = new PointF(right, top);

		paint.setStrokeCap(Paint.Cap.SQUARE);
		c.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
		c.drawLine(p2.x, p2.y, p3.x, p3.y, paint);
		c.drawLine(p3.x, p3.y, p4.x, p4.y, paint);
		c.drawLine(p4.x, p4.y, p5.x, p5.y, paint);
		// The bar runs across child 0's full width at the top of the sign.
		c.drawLine(x + degree.x, y + degree.y - ofsX, x + degree.x
				+ degree.width, y + degree.y - ofsX, paint);
	}

	@Override
	public final void measure() {
		if (radical.getBase() != null
				&& (radical.getBase().controlProperties != null)) {
			configureText(radical.getBase().controlProperties, colorScheme,
					fontSize, mathStyle);
		}
		float sqrtWidth = 2.75f * textRenderer.getDescent();
		// With descent d, the sign is 2.75d wide. The box is the sign plus the child's width, and
		// the child gets an extra d above and below, so ascent is height minus descent.
		if (hideDegree) {
			MathBox radicand = getChild(0);
			radicand.layout();
			width = sqrtWidth + radicand.getWidth();
			height = radicand.getHeight() + 2 * textRenderer.getDescent();
			descent = radicand.getDescent() + textRenderer.getDescent();
			ascent = height - descent;
		} else {
			MathBox degree = this.getChild(0);
			MathBox radicand = this.getChild(1);
			degree.layout();
			radicand.layout();
			// Child 1 sits under the left 40% of the sign, so only 0.6 of the sign's width is
			// added.
			width = radicand.getWidth() + 0.60f * sqrtWidth + degree.getWidth();
			ascent = degree.getAscent() + 1 * textRenderer.getDescent();

			// If child 1 plus d is taller than the current ascent, the ascent becomes child 1's
			// height + 2.75d. With d 4, child 1 height 20 and child 0 ascent 12, the ascent starts
			// at 16; since 24 > 16, it becomes 31.
			if (radicand.getHeight() + textRenderer.getDescent() > ascent) {
				ascent = ascent
						+ (radicand.getHeight() + 2.75f
								* textRenderer.getDescent() - ascent);
			}
			descent = degree.getDescent() + textRenderer.getDescent();
			// Descent never drops below 0.6 × the sign width, which is 6.6 when d is 4.
			if (descent < 0.60f * sqrtWidth) {
				descent = 0.60f * sqrtWidth;
			}
			height = ascent + descent;
		}
	}

	@Override
	public final void placeChildren() {
		if (radical.getBase() != null
				&& (radical.getBase().controlProperties != null)) {
			configureText(radical.getBase().controlProperties, colorScheme,
					fontSize, mathStyle);
		}
		float sqrtWidth = 2.75f * textRenderer.getDescent();
		if (hideDegree) {
			MathBox radicand = getChild(0);
			radicand.setX(x + sqrtWidth);
			radicand.setY(ascent - radicand.getAscent());
		} else {
			MathBox degree = this.getChild(0);
			MathBox radicand = this.getChild(1);
			radicand.setX(x);
			// Child 1's bottom sits a full sign width above the baseline. Child 0 starts 0.6 sign
			// widths after child 1, so the sign drawn to its left overlaps child 1.
			radicand.setY(ascent - radicand.getHeight() - sqrtWidth);
			degree.setX(x + radicand.getWidth() + sqrtWidth * 0.6f);
			degree.setY(ascent - degree.getAscent());
		}
	}
}
