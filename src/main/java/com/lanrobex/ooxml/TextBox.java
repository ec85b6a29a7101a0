/*
 * Measures and draws a text run one Char at a time, applying the run's properties first. Each
 * Char's text has "&" turned into a space plus one more substitution, then goes through
 * BoxStyle.styleText and is painted at the baseline y + ascent. measure applies the same steps and
 * sums the widths, so the width matches how far draw advances.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class TextBox extends MathBox {
	private TextAtom atom;

	public TextBox(TextAtom atom, ChartContext mathMetrics, LayoutContext scheme,
			int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.atom = atom;
		this.layout();
	}

	@Override
	public final void draw(float x, float y, Canvas c) {
		// Without a run, nothing is configured or drawn.
		if (atom.getRun() == null) {
			return;
		}
		if (atom.getRun().controlProperties != null) {
			configureText(atom.getRun().controlProperties, colorScheme,
					fontSize, mathStyle);
		}
		if (atom.getRun().chars == null || atom.getRun().chars.isEmpty()) {
			return;
		}
		for (Char t : atom.getRun().chars) {
			String text = t.getText().replace("&", " ").replace("\u2146","\ud835\udc51");
			String styled = BoxStyle.styleText(text);
			c.drawText(styled, x, y + ascent, textRenderer.getPaint());
			// Each piece starts where the previous one's measured width ends.
			x += textRenderer.measureText(styled);
		}
	}

	@Override
	public final void measure() {
		// With no run, measure returns before touching any size field, so they keep their earlier
		// values.
		if (atom.getRun() == null) {
			return;
		}
		if (atom.getRun().controlProperties != null) {
			configureText(atom.getRun().controlProperties, colorScheme,
					fontSize, mathStyle);
		}
		float currentAscent = textRenderer.getAscent();
		float currentDescent = textRenderer.getDescent();
		// Ascent and descent only grow. Height is set even when the run has no chars, and in that
		// case width is left unchanged.
		if (currentAscent > ascent) {
			ascent = currentAscent;
		}
		if (currentDescent > descent) {
			descent = currentDescent;
		}
		height = ascent + descent;
		if (atom.getRun().chars == null || atom.getRun().chars.isEmpty()) {
			return;
		}
		for (Char t : atom.getRun().chars) {
			String text = t.getText().replace("&", " ").replace("\u2146","\ud835\udc51");
			String styled = BoxStyle.styleText(text);
			float currentWidth = textRenderer.measureText((CharSequence) styled);
			width = width + currentWidth;
		}
	}

	@Override
	public final void placeChildren() {
		x = 0.0f;
		y = ascent;
	}
}
