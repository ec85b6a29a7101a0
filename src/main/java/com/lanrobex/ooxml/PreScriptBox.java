/*
 * Lays out a base with a superscript and a subscript stacked to its left, as three RowBox children
 * in the order base, superscript, subscript. measure lays out each child, sizes the box and
 * computes two shifts; placeChildren uses those shifts to position the scripts, and draw paints
 * the children at their offsets. Every method reads children 0, 1 and 2, so all three parts must
 * exist.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class PreScriptBox extends MathBox {
	public PreScriptBox(PreScriptAtom phantom, ChartContext mathMetrics,
			LayoutContext scheme, int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.atom = phantom;
		if (this.atom.getBase() != null && (this.atom.getBase().elements != null)) {
			MathBox parse = new RowBox(atom.getBase().elements, metrics, colorScheme,
					fontSize, mathStyle);
			addChild(parse);
		}

		if (this.atom.getSuperscript() != null && (this.atom.getSuperscript().elements != null)) {
			// The prefix increment changes this box's own fontSize. The subscript and later
			// configureText calls therefore also get the raised size.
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

	private PreScriptAtom atom;
	private float supShift;
	private float subShift;

	@Override
	public final void draw(float x, float y, Canvas c) {

		MathBox sup = getChild(1);
		MathBox sub = getChild(2);
		MathBox base = getChild(0);

		sup.draw(x + sup.x, y + sup.y, c);
		sub.draw(x + sub.x, y + sub.y, c);

		base.draw(x + base.x, y + base.y, c);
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
		MathBox sup = getChild(1);
		MathBox sub = getChild(2);
		MathBox base = getChild(0);
		sup.layout();
		sub.layout();
		base.layout();

		width = base.getWidth()
				+ (sup.getWidth() > sub.getWidth() ? sup.getWidth() : sub
						.getWidth());

		// The padding p is 2.75 × the text descent. supShift, the distance from the baseline to
		// the superscript's top, is at least 0.55p + sup ascent and at least sup ascent + base
		// ascent − 0.8p. It is then raised so that it exceeds sup height by 0.25p. With descent 4
		// (p = 11), sup ascent 8, sup height 10 and base ascent 12, it stays at 14.05.
		float defaultSupPadding = 2.75f * textRenderer.getDescent();
		supShift = 0.55f * defaultSupPadding + sup.getAscent();
		if (supShift < (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding)
			supShift = (sup.getAscent() + base.getAscent()) - 0.8f * defaultSupPadding;
		float supSpace = supShift - sup.getHeight();
		if (supSpace < 0.25f * defaultSupPadding)
			supShift = sup.getHeight() + 0.25f * defaultSupPadding;

		// subShift, the distance from the baseline to the subscript's bottom, starts at 0.35p +
		// sub descent and is raised to at least 0.1p + base descent. It is raised again if the
		// subscript would reach more than 0.8p above the baseline.
		subShift = 0.35f * defaultSupPadding + sub.getDescent();
		if (subShift < 0.1f * defaultSupPadding + base.getDescent())
			subShift = 0.1f * defaultSupPadding + base.getDescent();
		if ((sub.getHeight() - subShift) > (0.8f * defaultSupPadding))
			subShift = sub.getHeight() - 0.8f * defaultSupPadding;

		ascent = supShift > base.getAscent() ? supShift : base.getAscent();
		descent = subShift > base.getDescent() ? subShift : base.getDescent();
		height = ascent + descent;
	}

	@Override
	public final void placeChildren() {
		MathBox sup = getChild(1);
		MathBox sub = getChild(2);
		MathBox base = getChild(0);
		if (sup.getWidth() == sub.getWidth()) {
			sup.setX(x);
			sup.setY(ascent - supShift);

			sub.setX(x);
			sub.setY(ascent + subShift - sub.getHeight());

			base.setX(x + sup.getWidth());
			base.setY(ascent - base.getAscent());
		} else if (sup.getWidth() > sub.getWidth()) {
			sup.setX(x);
			sup.setY(ascent - supShift);

			sub.setX(x + sup.getWidth() - sub.getWidth());
			sub.setY(ascent + subShift - sub.getHeight());

			base.setX(x + sup.getWidth());
			base.setY(ascent - base.getAscent());
		} else if (sub.getWidth() > sup.getWidth()) {
			sub.setX(x);
			sub.setY(ascent + subShift - sub.getHeight());

			sup.setX(x + sub.getWidth() - sup.getWidth());
			sup.setY(ascent - supShift);

			base.setX(x + sub.getWidth());
			base.setY(ascent - base.getAscent());
		}
	}
}
