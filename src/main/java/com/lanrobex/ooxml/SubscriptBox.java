/*
 * Lays out a base followed by a lowered subscript, as two RowBox children with the subscript one
 * size step larger in Sub style. measure lays out both children, computes subShift and sizes the
 * box. placeChildren puts the subscript's bottom subShift below the baseline at the base's right
 * edge.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class SubscriptBox extends MathBox {
	public SubscriptBox(SubscriptAtom boxed, ChartContext mathMetrics,
			LayoutContext scheme, int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.atom = boxed;
		if (this.atom.getBase() != null && (this.atom.getBase().elements != null)) {
			MathBox parse = new RowBox(atom.getBase().elements, metrics, colorScheme,
					fontSize, mathStyle);
			addChild(parse);
		}

		if (this.atom.getSubscript() != null && (this.atom.getSubscript().elements != null)) {
			MathBox parse2 = new RowBox(atom.getSubscript().elements, metrics, colorScheme,
					fontSize + 1, MathStyle.Sub);
			addChild(parse2);
		}
		this.layout();
	}

	private SubscriptAtom atom;
	private float subShift;

	@Override
	public final void draw(float x, float y, Canvas c) {
		MathBox base = getChild(0);
		MathBox sub = getChild(1);
		base.draw(x + base.x, y + base.y, c);
		sub.draw(x + sub.x, y + sub.y, c);
	}

	@Override
	public final void layout() {
		subShift = 0.0f;
		super.layout();
	}

	@Override
	public final void measure() {
		if (atom.getProperties() != null && atom.getProperties().controlProperties != null) {
			configureText(atom.getProperties().controlProperties, colorScheme,
					fontSize, mathStyle);
		}

		MathBox base = getChild(0);
		MathBox sub = getChild(1);
		base.layout();
		sub.layout();
		width = base.getWidth() + sub.getWidth();

		// With descent 4 the padding is 11. A subscript with descent 3 and height 12 over a base
		// with descent 4 gets subShift 6.85, and since 12 − 6.85 is under 8.8, it stays.
		float defaultSupPadding = 2.75f * textRenderer.getDescent();
		subShift = 0.35f * defaultSupPadding + sub.getDescent();
		if (subShift < 0.1f * defaultSupPadding + base.getDescent())
			subShift = 0.1f * defaultSupPadding + base.getDescent();
		if ((sub.getHeight() - subShift) > (0.8f * defaultSupPadding))
			subShift = sub.getHeight() - 0.8f * defaultSupPadding;

		// The ascent is taken from the base alone, so only the descent can grow from the
		// subscript.
		ascent = base.getAscent();
		descent = subShift > base.getDescent() ? subShift : base.getDescent();
		height = ascent + descent;
	}

	@Override
	public final void placeChildren() {
		MathBox base = getChild(0);
		MathBox sub = getChild(1);

		base.setX(x);
		base.setY(ascent - base.getAscent());

		sub.setX(x + base.getWidth());
		sub.setY(ascent + subShift - sub.getHeight());
	}
}
