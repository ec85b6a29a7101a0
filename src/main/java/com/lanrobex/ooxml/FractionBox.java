/*
 * Lays out a numerator and denominator in one of three forms picked by the bar type. The first is
 * stacked, with or without a horizontal rule. The second places them side by side with a stroke
 * between them, and the third offsets them diagonally with a skewed stroke. measure sizes the box
 * for that form, placeChildren sets the child offsets, and draw paints both children and then the
 * stroke. barOffset carries the rule position from the stacked measure branch to draw.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class FractionBox extends MathBox {
	private FractionElement props;
	private BarType barType;
	private float barOffset;

	public FractionBox(FractionElement props, ChartContext context, LayoutContext metrics,
					   int fontSize, MathStyle mathStyle) {
		super(context, metrics, fontSize, mathStyle);
		this.props = props;


		// Properties.
		if (props.getProperties() != null) {
			// barType is read from the properties when they exist. Otherwise it defaults to bar,
			// the stacked fraction.
			barType = (BarType) props.getType().getValue();
		}
		else {
			barType = BarType.bar;
		}

		// Child #0: Numerator.
		if (this.props.getNumerator() != null && this.props.getNumerator().row != null) {
			addChild(new RowBox(this.props.getNumerator().row, this.metrics, colorScheme, this.fontSize, this.mathStyle));
		}

		// Child #1: Denominator.
		if (this.props.getDenominator() != null && this.props.getDenominator().row != null) {
			addChild(new RowBox(this.props.getDenominator().row, this.metrics, colorScheme, this.fontSize, this.mathStyle));
		}

		layout();
	}


	@Override
	public final void draw(float x, float y, Canvas canvas) {
		MathBox numerator = getChild(0);
		MathBox denominator = getChild(1);

		numerator.draw(x + numerator.x, y + numerator.y, canvas);
		denominator.draw(x + denominator.x, y + denominator.y, canvas);

		// Draw the division line with optional color.
		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
			configureStroke(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		// Now, draw the sucker.
		if (BarType.bar == barType || BarType.noBar == barType) {
			if (BarType.bar == barType) {
				// The rule spans the full box width at barOffset; noBar keeps the same layout but
				// draws no line.
				canvas.drawLine(x, y + barOffset, x + width, y + barOffset, paint);
			}
			return;
		}

		if (BarType.lin == barType) {
			final float defaultLengthFactor = 2.45f;
			// The stroke starts at the numerator's right edge and runs 2.45 font heights, the gap
			// measure leaves before the denominator.
			final float length = textRenderer.getFontHeight() * defaultLengthFactor;
			final float widthDiff = 1.1f;
			float order = numerator.getHeight();

			order = order > denominator.getHeight() ? order : denominator.getHeight();

			// Compute bar thickness.
			final float ruleWidth = textRenderer.getRuleThickness();

			// When the taller child is at most 1.1 rule thicknesses high, the stroke rises from
			// the numerator's bottom to its top. Otherwise it is a nearly flat line one font
			// height above the baseline, rising by two rule thicknesses.
			if (ruleWidth <= order && order <= ruleWidth * widthDiff) {
				canvas.drawLine(x + numerator.x + numerator.getWidth(), y + numerator.y
								+ numerator.getHeight(),
						x + numerator.x + numerator.getWidth() + length, y + numerator.y, paint);
			}
			else {
				canvas.drawLine(x + numerator.x + numerator.getWidth(),
						y + ascent - textRenderer.getFontHeight() + ruleWidth,
						x + numerator.x + numerator.getWidth() + length,
						y + ascent - textRenderer.getFontHeight() - ruleWidth, paint);
			}
		}

		if (BarType.skw == barType) {
			float order = numerator.getHeight();

			order = order > denominator.getHeight() ? order : denominator.getHeight();
			final float ruleWidth = textRenderer.getRuleThickness();
			final float widthDiff = 1.1f;

			if (ruleWidth <= order && order <= ruleWidth * widthDiff) {
				// Same size test as the linear form: the stroke reaches 0.45 font height past each
				// end of the 0.75 font height gap for such thin children, and a full font height
				// past each end otherwise.
				canvas.drawLine(
					x +numerator.x + numerator.getWidth() - textRenderer.getFontHeight() * 0.45f,
					y + ascent - textRenderer.getFontHeight() + ruleWidth * 0.45f,
					x + numerator.x + numerator.getWidth() + textRenderer.getFontHeight() * 3 / 4
							+ textRenderer.getFontHeight() * 0.45f,
					y + ascent - textRenderer.getFontHeight() - ruleWidth * 0.45f,
					paint
				);
			}

			else {
				canvas.drawLine(
					x +numerator.x + numerator.getWidth() - textRenderer.getFontHeight(),
					y + ascent - textRenderer.getFontHeight() + ruleWidth,
					x + numerator.x + numerator.getWidth()
						+ textRenderer.getFontHeight() * 3 / 4 + textRenderer.getFontHeight(),
					y + ascent - textRenderer.getFontHeight() - ruleWidth,
					paint
				);
			}

		}
	}

	@Override
	public final void measure() {
		// Prepare.
		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		MathBox numerator = getChild(0);
		MathBox denominator = getChild(1);

		// Layout the children.
		numerator.layout();
		denominator.layout();

		// Actual measure.
		if (BarType.bar == barType || BarType.noBar == barType) {
			float max = numerator.getWidth();
			float width = denominator.getWidth();

			max = max > width ? max : width;
			this.width = max;

			max = textRenderer.getFontHeight() + textRenderer.getFontHeight();

			// With font height 10, max is 20, and a numerator of ascent 8 and descent 3 gives 25.5
			// + 7 = 32.5 for the ascent; 3 is below 7, so nothing is added.
			float fractionLineAscent = numerator.getAscent()
					+ textRenderer.getFontHeight() * 1.75f;
			float fractionLineDescent = max * 0.35f;
			ascent = fractionLineAscent + fractionLineDescent;

			if (fractionLineDescent < numerator.getDescent()) {
				ascent += numerator.getDescent() - fractionLineDescent;
			}

			// Continuing, a denominator of descent 3 and height 11 gives 3 + 28 = 31. Since 11
			// does not exceed 31 - 15 = 16, the descent stays, height is 63.5 and barOffset is
			// 32.5 - 13.5 = 19.
			descent = denominator.getDescent() + max * 1.4f;

			if(denominator.getHeight() > descent - max * 0.75f) {
				descent = denominator.getHeight() + max * 0.75f;
			}

			height = ascent + descent;

			barOffset = ascent - textRenderer.getFontHeight() * 1.35f;
		}

		else if (BarType.lin == barType) {
			final float lengthFactor = 2.45f;

			width = numerator.getWidth()
					+ textRenderer.getFontHeight() * lengthFactor
					+ denominator.getWidth();

			ascent = numerator.getAscent() > denominator.getAscent() ?
					numerator.getAscent() : denominator.getAscent();
			descent = numerator.getDescent() > denominator.getDescent() ?
					numerator.getDescent() : denominator.getDescent();

			height = ascent + descent;
		}

		else if (BarType.skw == barType) {
			final float lengthFactor = 3 / 4f;

			width = numerator.getWidth()
					+ textRenderer.getFontHeight() * lengthFactor
					+ denominator.getWidth();

			//	 What about the height ?
			height = numerator.getHeight() + denominator.getHeight();

			// The ascent ends 0.75 font height below the numerator's bottom, and the descent is
			// whatever remains of the summed height.
			ascent = numerator.getHeight() + textRenderer.getFontHeight() * 0.75f;
			descent = height - ascent;
		}
	}

	@Override
	public final void placeChildren() {
		// Prepare.
		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		MathBox numerator = getChild(0);
		MathBox denominator = getChild(1);

		// Actual layout.
		if (BarType.bar == barType || BarType.noBar == barType) {
			// These offsets are relative to the box, since draw adds them to its origin: a box 40
			// wide and a child 30 wide give 5.
			numerator.setX((width - numerator.getWidth()) / 2);
			denominator.setX((width - denominator.getWidth()) / 2);

			numerator.setY(y);
			// The numerator hugs the top edge and the denominator the bottom edge.
			denominator.setY(y + height - denominator.getHeight());
		}

		else if (BarType.lin == barType) {
			final float lengthFactor = 2.45f;

			numerator.setX(x);
			// The denominator starts after the numerator plus the 2.45 font height gap that the
			// stroke in draw fills.
			denominator.setX(x + numerator.getWidth() + textRenderer.getFontHeight() * lengthFactor);

			// Equal heights put both children at the top; otherwise the taller sits at the top and
			// the shorter is aligned to the box ascent by its own ascent.
			if (numerator.getHeight() == denominator.getHeight()) {
				numerator.setY(y);
				denominator.setY(y);
			}

			else if (numerator.getHeight() < denominator.getHeight()) {
				denominator.setY(y);
				numerator.setY(ascent - numerator.getAscent());
			}

			else if (numerator.getHeight() > denominator.getHeight()) {
				numerator.setY(y);
				denominator.setY(ascent - denominator.getAscent());
			}
		}

		else if (BarType.skw == barType) {
			final float lengthFactor = 3 / 4f;

			numerator.setX(x);
			denominator.setX(x + numerator.getWidth() + textRenderer.getFontHeight() * lengthFactor);

			numerator.setY(y);
			// The denominator's top is 1.9 font heights above the numerator's bottom; with
			// numerator height 30 and font height 10 it lands at y + 11.
			denominator.setY(y + numerator.getHeight() - textRenderer.getFontHeight() * 1.9f);
		}
	}
}
