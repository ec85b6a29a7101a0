/*
 * Lays out a base followed by a superscript and a subscript stacked on its right, as children in
 * the order base, superscript, subscript. measure sizes everything and stores the two shifts,
 * placeChildren positions the children from them, and draw paints the base and then the scripts.
 * All three methods read children 0 to 2, so all three parts must be present.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class SubSupBox extends MathBox {

	public SubSupBox(SubSupAtom radical, ChartContext mathMetrics,
			LayoutContext scheme, int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.atom = radical;
		if (this.atom.getBase() != null && (this.atom.getBase().elements != null)) {
			MathBox parse = new RowBox(atom.getBase().elements, metrics, colorScheme,
					fontSize, mathStyle);
			addChild(parse);
		}

		if (this.atom.getSuperscript() != null && (this.atom.getSuperscript().elements != null)) {
			MathBox parse2 = new RowBox(atom.getSuperscript().elements, metrics, colorScheme,
					++fontSize, MathStyle.Sup);
			addChild(parse2);
		}

		if (this.atom.getSubscript() != null && (this.atom.getSubscript().elements != null)) {
			MathBox parse2 = new RowBox(atom.getSubscript().elements, metrics, colorScheme,
					fontSize, MathStyle.Sub);
			addChild(parse2);
		}
		this.layout();
	}

	private SubSupAtom atom;
	private float supShift;
	private float subShift;

	@Override
	public final void draw(float x, float y, Canvas c) {
		MathBox base = getChild(0);
		MathBox sup = getChild(1);
		MathBox sub = getChild(2);	
		base.draw(x + base.x, y + base.y, c);
		sup.draw(x + sup.x, y + sup.y, c);
		sub.draw(x + sub.x, y + sub.y, c);
	}

	@Override
	public final void layout() {
		supShift = 0.0f;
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
		MathBox sup = getChild(1);
		MathBox sub = getChild(2);
		base.layout();
		sup.layout();
		sub.layout();
		width = base.getWidth() + (sup.getWidth() > sub.getWidth() ? sup.getWidth() : sub.getWidth());
		// The padding here is 3.75 × descent, larger than the 2.75 used by the other script boxes.
		// With descent 4 it is 15, so the superscript starts at least 8.25 plus its ascent above
		// the baseline.
		float defaultSupPadding = 3.75f * textRenderer.getDescent();
		// vertical spacing for superscript
		supShift = 0.55f * defaultSupPadding + sup.getAscent();

		// handling too large or too small superscript
		if (supShift < (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding)
			supShift = (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding;
		float supSpace = supShift - sup.getHeight();
		if (supSpace < 0.25f * defaultSupPadding)
			supShift = sup.getHeight() + 0.25f * defaultSupPadding;

		// With p = 15, sub descent 3 and base descent 4, subShift is max(5.25 + 3, 1.5 + 4) =
		// 8.25. It changes only if the subscript would then rise more than 12 above the baseline.
		subShift = 0.35f * defaultSupPadding + sub.getDescent();
		if (subShift < 0.1f * defaultSupPadding + base.getDescent())
			subShift = 0.1f * defaultSupPadding + base.getDescent();
		if ((sub.getHeight() - subShift) > (0.8f * defaultSupPadding))
			subShift = sub.getHeight() - 0.8f * defaultSupPadding;

		// On each side, the box takes the larger of the script shift and the base's own extent.
		ascent = supShift > base.getAscent() ? supShift : base.getAscent();
		descent = subShift > base.getDescent() ? subShift : base.getDescent();
		height = ascent + descent;
	}

	@Override
	public final void placeChildren() {
		MathBox base = getChild(0);
		MathBox sup = getChild(1);
		MathBox sub = getChild(2);
		base.setX(x);
		base.setY(ascent - base.getAscent());

		// Both scripts start at the base's right edge. The superscript's top and the subscript's
		// bottom are placed from the two shifts.
		sup.setX(x + base.getWidth());
		sup.setY(ascent - supShift);

		sub.setX(x + base.getWidth());
		sub.setY(ascent + subShift - sub.getHeight());
	}
}
