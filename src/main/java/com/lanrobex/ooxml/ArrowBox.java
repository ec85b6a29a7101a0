/*
 * Draws a base expression with a horizontal arrow or brace above or below it, drawn from lines and
 * arcs chosen by the character's escaped text. The constructor resolves the side, adds the base
 * row and lays out. measure reserves one extra font height on that side, and placeChildren keeps
 * the base out of that band. draw paints the base and then the glyph inside the band. Text
 * settings are reapplied from the control properties in each step, because the font height sizes
 * both the band and the glyph.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArrowBox extends MathBox {
	private GroupCharAtom props;
	/**
	 * The side the glyph goes on; measure, placeChildren and draw act only for top and bot, so any
	 * other value sets no metrics or offsets and draws no glyph.
	 */
	private BorderSide arrowType;

	public ArrowBox(GroupCharAtom props, ChartContext context, LayoutContext metrics,
					int fontSize, MathStyle mathStyle) {
		super(context, metrics, fontSize, mathStyle);
		this.props = props;

		// Position.
		if (props.getPos() != null) {
			// pos wins over vertJc, and bot is used when neither is set.
			arrowType = props.getPos().getValue();
		}

		else if (props.getVertJc() != null) {
			arrowType = props.getVertJc().getValue();
		}

		else {
			arrowType = BorderSide.bot;
		}

		// Child #0: Base.
		if (this.props.getBase() != null && this.props.getBase().row != null) {
			addChild(new RowBox(this.props.getBase().row, this.metrics, colorScheme, this.fontSize, this.mathStyle));
		}

		layout();
	}

	@Override
	public final void draw(float x, float y, Canvas canvas) {
		MathBox base = getChild(0);

		base.draw(x + base.x, y + base.y, canvas);

		// The base is painted in every case, but the glyph only when properties exist.
		if (props.getProperties() != null) {
			if (props.getProperties().controlProperties != null) {
				configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
				configureStroke(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
			}

			if (BorderSide.top == arrowType) {
				final float sizeFactor = 0.35f;

				// The band is one font height tall and starts 0.35 of a font height below the top
				// edge; with a font height of 20 it spans y+7 to y+27.
				drawArrow(x, y + textRenderer.getFontHeight() * sizeFactor,
						x + width,
						y + textRenderer.getFontHeight() * (1 + sizeFactor),
						toUnicodeEscape(props.getChr().getText()), canvas);
			}

			else if (BorderSide.bot == arrowType) {
				final float sizeFactor = 0.25f;

				// This band ends a quarter font height below the box bottom; with font height 20
				// and box height 50 it spans y+35 to y+55.
				drawArrow(x, y + height - textRenderer.getFontHeight() * (1 - sizeFactor),
						x + width,
						y + height + textRenderer.getFontHeight() * sizeFactor,
						toUnicodeEscape(props.getChr().getText()), canvas);
			}
		}
	}

	@Override
	public final void measure() {
		// Text configuration.
		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		MathBox base = getChild(0);

		// Force base layout.
		base.layout();

		if (BorderSide.top == arrowType) {
			width = base.getWidth();
			// With the glyph on top, the extra font height goes into the ascent and the descent
			// stays the base's.
			height = textRenderer.getFontHeight() + base.getHeight();
			descent = base.getDescent();
			ascent = height - descent;
		}

		else if (BorderSide.bot == arrowType) {
			width = base.getWidth();
			// With the glyph below, the ascent stays the base's and the extra font height goes
			// into the descent.
			height = base.getHeight() + textRenderer.getFontHeight();
			ascent = base.getAscent();
			descent = height - ascent;
		}
	}

	@Override
	public final void placeChildren() {
		// Text configuration.
		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		MathBox base = getChild(0);

		if (BorderSide.top == arrowType) {
			base.setX(x);
			// Shifting the base down one font height leaves the band above it free for the glyph.
			base.setY(y + textRenderer.getFontHeight());
		}

		else if (BorderSide.bot == arrowType) {
			base.setX(x);
			base.setY(y);
		}
	}

	// Draws the arrow or brace given by its escaped code point inside the given box.
	private void drawArrow(float x1, float y1, float x2, float y2, String arrow, Canvas canvas) {
		// dx is the band width and dy its height; each arrow head runs from the tip to points dy/2
		// back at the band's top and bottom, giving 45-degree strokes.
		final float dx = x2 - x1;
		final float dy = y2 - y1;
		final float half = 1f / 2;
		final float dInv = 1f / 4;

		paint.setStrokeCap(Paint.Cap.SQUARE);

		// The text is compared in escaped form, a backslash, u and four hex digits; text that
		// matches no case draws nothing.
		if ("\\u2190".equals(arrow)) {
			canvas.drawLine(x1, y1 + dy * half, x2, y1 + dy * half, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y1, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y2, paint);
		}

		else if ("\\u2192".equals(arrow)) {
			canvas.drawLine(x1, y1 + dy * half, x2, y1 + dy * half, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y1, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y2, paint);
		}

		else if ("\\u21d0".equals(arrow)) {
			// Double shafts sit dy/4 inside the band edges and start dy/4 in from the tip, exactly
			// where they meet the head strokes.
			canvas.drawLine(x1 + dy * dInv, y1 + dy * dInv, x2, y1 + dy * dInv, paint);
			canvas.drawLine(x1 + dy * dInv, y2 - dy * dInv, x2, y2 - dy * dInv, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y1, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y2, paint);
		}

		else if ("\\u21d2".equals(arrow)) {
			canvas.drawLine(x1, y1 + dy * dInv, x2 - dy * dInv, y1 + dy * dInv, paint);
			canvas.drawLine(x1, y2 - dy * dInv, x2 - dy * dInv, y2 - dy * dInv, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y1, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y2, paint);
		}

		else if ("\\u21d4".equals(arrow)) {
			canvas.drawLine(x1 + dy * dInv, y1 + dy * dInv, x2 - dy * dInv, y1 + dy * dInv, paint);
			canvas.drawLine(x1 + dy * dInv, y2 - dy * dInv, x2 - dy * dInv, y2 - dy * dInv, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y1, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y2, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y1, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y2, paint);
		}

		else if ("\\u2194".equals(arrow)) {
			canvas.drawLine(x1, y1 + dy * half, x2, y1 + dy * half, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y1, paint);
			canvas.drawLine(x1, y1 + dy * half, x1 + dy * half, y2, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y1, paint);
			canvas.drawLine(x2, y1 + dy * half, x2 - dy * half, y2, paint);
		}

		else if ("\\u23de".equals(arrow)) {
			// Each curve is a quarter arc on a box dy across: the ends turn down to the band
			// bottom, straight runs follow at mid-height, and the middle cusp rises to the band
			// top at dx/2.
			canvas.drawArc(new RectF(x1, y1 + dy * half, x1 + dy, y2 + dy * half), 180, 90, false, paint);
			canvas.drawLine(x1 + dy * half, y1 + dy * half, x1 + dx * half - dy * half, y1 + dy * half, paint);
			canvas.drawArc(new RectF(x1 + dx * half - dy, y1 - dy * half, x1 + dx * half, y1 + dy * half), 0, 90, false, paint);
			canvas.drawArc(new RectF(x1 + dx * half, y1 - dy * half, x1 + dx * half + dy, y1 + dy * half), 90, 90, false, paint);
			canvas.drawLine(x1 + dx * half + dy * half, y1 + dy * half, x2 - dy * half, y1 + dy * half, paint);
			canvas.drawArc(new RectF(x2 - dy, y1 + dy * half, x2, y2 + dy * half), 270, 90, false, paint);
		}

		else if ("\\u23df".equals(arrow)) {
			// This mirrors the case above: the ends turn up to the band top and the cusp drops to
			// the band bottom at dx/2.
			canvas.drawArc(new RectF(x1, y1 - dy * half, x1 + dy, y1 + dy * half), 90, 90, false, paint);
			canvas.drawLine(x1 + dy * half, y1 + dy * half, x1 + dx * half - dy * half, y1 + dy * half, paint);
			canvas.drawArc(new RectF(x1 + dx * half - dy, y1 + dy * half, x1 + dx * half, y2 + dy * half), 270, 90, false, paint);
			canvas.drawArc(new RectF(x1 + dx * half, y1 + dy * half, x1 + dx * half + dy, y2 + dy * half), 180, 90, false, paint);
			canvas.drawLine(x1 + dx * half + dy * half, y1 + dy * half, x2 - dy * half, y1 + dy * half, paint);
			canvas.drawArc(new RectF(x2 - dy, y1 - dy * half, x2, y1 + dy * half), 0, 90, false, paint);
		}
	}
}
