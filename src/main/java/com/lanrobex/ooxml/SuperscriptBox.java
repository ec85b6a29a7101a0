/*
 * Lays out a base followed by a raised superscript, one size step larger in Sup style, as two
 * RowBox children. measure computes supShift, the distance from the baseline to the superscript's
 * top. placeChildren puts the superscript at the base's right edge at that height.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class SuperscriptBox extends MathBox {
	public SuperscriptBox(SuperscriptAtom strike, ChartContext mathMetrics,
			LayoutContext scheme, int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.atom = strike;
		if (this.atom.getBase() != null && (this.atom.getBase().elements != null)) {
			MathBox parse = new RowBox(atom.getBase().elements, metrics, colorScheme,
					fontSize, mathStyle);
			addChild(parse);
		}

		if (this.atom.getSuperscript() != null && (this.atom.getSuperscript().elements != null)) {
			MathBox parse2 = new RowBox(atom.getSuperscript().elements, metrics, colorScheme,
					fontSize + 1, MathStyle.Sup);
			addChild(parse2);
		}
		this.layout();
	}

	private SuperscriptAtom atom;
	private float supShift;

	@Override
	public final void draw(float x, float y, Canvas c) {
		MathBox base = getChild(0);
		MathBox sup = getChild(1);
		base.draw(x + base.x, y + base.y, c);
		sup.draw(x + sup.x, y + sup.y, c);
	}

	@Override
	public final void layout() {
		supShift = 0.0f;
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
		base.layout();
		sup.layout();
		width = sup.getWidth() + base.getWidth();

		float defaultSupPadding = 2.75f * textRenderer.getDescent();
		// With descent 4 the padding p is 11. A sup with ascent 8 and height 10 over a base with
		// ascent 12 gives 6.05 + 8 = 14.05. That beats the 11.2 floor and leaves 4.05 of space,
		// above the 2.75 minimum, so it stays.
		supShift = 0.55f * defaultSupPadding + sup.getAscent();

		// Below the threshold, supShift is raised to it: the same sum minus 0.8 × padding.
		if (supShift < (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding)
			supShift = (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding;
		float supSpace = supShift - sup.getHeight();

		// If the superscript's bottom would sit less than 0.25p above the baseline, supShift is
		// raised to its height plus 0.25p.
		if (supSpace < 0.25f * defaultSupPadding)
			supShift = sup.getHeight() + 0.25f * defaultSupPadding;

		ascent = supShift > base.getAscent() ? supShift : base.getAscent();
		// Descent comes from the base alone, while the ascent is the larger of supShift and the
		// base ascent.
		descent = base.getDescent();
		height = ascent + descent;
	}

	@Override
	public final void placeChildren() {
		MathBox base = getChild(0);
		MathBox sup = getChild(1);

		base.setX(x);
		base.setY(ascent - base.getAscent());

		sup.setX(x + base.getWidth());
		sup.setY(ascent - supShift);
	}
}
