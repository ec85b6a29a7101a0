/*
 * Lays out and draws one operator glyph from a TextNode, with its ascent scaled to 65% of the
 * font's. Measurement and drawing both reapply the node's run properties first, so the settings
 * used to size the glyph match the ones used to paint it.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class OperatorBox extends MathBox {
	private TextNode node;

	public OperatorBox(TextNode node, ChartContext mathMetrics, LayoutContext scheme,
			int size, MathStyle style) {
		super(mathMetrics, scheme, size, style);
		this.node = node;
		this.layout();
	}

	@Override
	public final void draw(float x, float y, Canvas c) {
		if (node != null) {
			if (node.controlProperties != null) {
				configureText(node.controlProperties, colorScheme, fontSize,
						mathStyle);
			}
		}

		if (node.text != null) {
			String s = BoxStyle.styleText(node.text);
			String literal = this.toUnicodeEscape(this.node.text);
			// integral signs sit lower than other operators
			if ("\\u222b".equals(literal) || "\\u222c".equals(literal)
					|| "\\u222d".equals(literal) || "\\u222e".equals(literal)
					|| "\\u222f".equals(literal) || "\\u2230".equals(literal)) {
				// The baseline is y + ascent + descent for these glyphs and y + ascent + 0.65 ×
				// descent for all others. With ascent 10 and descent 4 at y 0, that is 14 versus
				// 12.6.
				c.drawText(s, x, y + ascent + descent
						, textRenderer.getPaint());
			} else {
				c.drawText(s, x, y + ascent + descent * 0.65f, textRenderer.getPaint());
			}
		}
	}

	@Override
	public final void measure() {
		if (node != null) {
			if (node.controlProperties != null) {
				configureText(node.controlProperties, colorScheme, fontSize,
						mathStyle);
			}
		}
		// Ascent and descent only ever grow here, so a second measure never shrinks the box. Width
		// comes from the raw node text, not from the styled string that draw paints.
		float currentAscent = textRenderer.getAscent() * 0.65f;
		float currentDescent = textRenderer.getDescent();
		if (currentAscent > ascent) {
			ascent = currentAscent;
		}
		if (currentDescent > descent) {
			descent = currentDescent;
		}
		height = ascent + descent;
		width = textRenderer.measureText((CharSequence) node.text);
	}

	@Override
	public final void placeChildren() {
		x = 0.0f;
		y = ascent;
	}
}
