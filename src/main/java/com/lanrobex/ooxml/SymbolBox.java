package com.lanrobex.ooxml;

import android.graphics.Canvas;

/**
 * An accent: its character (a circumflex unless given) centred over its base, in a band of half the
 * font's glyph box (ascent plus descent) above the base; the baseline stays the base's.
 */
public class SymbolBox extends MathBox {
	private final Accent accent;

	public SymbolBox(Accent accent, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle style) {
		super(metrics, colorScheme, fontSize, style);
		this.accent = accent;
		if (accent.getAccent() != null && accent.getAccent().row != null) {
			addChild(new RowBox(accent.getAccent().row, metrics, colorScheme, fontSize, style));
		}
		layout();
	}

	private void configure() {
		if (accent.getBase() != null && accent.getBase().controlProperties != null) {
			configureText(accent.getBase().controlProperties, colorScheme, fontSize, mathStyle);
		}
	}

	private String mark() {
		return BoxStyle.styleText(accent.getBase() == null ? "\u0302" : accent.getChar().getText());
	}

	private float band() {
		return (textRenderer.baseAscent() + textRenderer.baseDescent()) / 2;
	}

	@Override
	public void measure() {
		configure();
		MathBox base = getChild(0);
		base.layout();
		width = Math.max(base.getWidth(), textRenderer.measureText(mark()));
		descent = base.getDescent();
		ascent = base.getAscent() + band();
		height = ascent + descent;
	}

	@Override
	public void placeChildren() {
		MathBox base = getChild(0);
		base.setX((width - base.getWidth()) / 2);
		base.setY(ascent - base.getAscent());
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		super.draw(x, y, canvas);
		configure();
		String mark = mark();
		// An accent glyph sits over the letters of its line, so drawn on the base's baseline raised by
		// the band it lands above the base.
		canvas.drawText(mark, x + (width - textRenderer.measureText(mark)) / 2,
				y + ascent - band(), textRenderer.getPaint());
	}
}
