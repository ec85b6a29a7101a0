/*
 * Lays out a base expression with a limit row above it, centring the narrower of the two over the
 * wider one. The constructor adds the base as child 0 and the limit next, then runs layout.
 * measure sizes the box from the children's metrics, and placeChildren sets each child's offset.
 * draw paints each child at the box origin plus that offset.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class AltLimitBox extends MathBox {
	private UpperLimitAtom props;


	public AltLimitBox(UpperLimitAtom props, ChartContext context, LayoutContext metrics,
					   int fontSize, MathStyle mathStyle) {
		super(context, metrics, fontSize, mathStyle);
		this.props = props;

		// Child #0: Base.
		if (this.props.getBase() != null && this.props.getBase().row != null) {
			addChild(new RowBox(this.props.getBase().row, this.metrics, colorScheme, this.fontSize, this.mathStyle));
		}

		// Child #1: Limit.
		if (this.props.getLimit() != null &&  this.props.getLimit().row != null) {
			// The prefix increment raises this box's own fontSize before it is passed on, so the
			// limit row and the later configureText call in measure both get the larger value; a
			// size of 10 becomes 11 for both.
			addChild(new RowBox(this.props.getLimit().row, this.metrics, colorScheme, ++this.fontSize, MathStyle.Lim));
		}

		layout();
	}


	@Override
	public final void draw(float x, float y, Canvas canvas) {
		// Retrieve components.
		MathBox base = getChild(0);
		MathBox limit = getChild(1);

		base.draw(x + base.x, y + base.y, canvas);
		limit.draw(x + limit.x, y + limit.y, canvas);
	}

	@Override
	public final void measure() {
		// Retrieve components.
		MathBox base = getChild(0);
		MathBox limit = getChild(1);

		// Measure components.
		base.layout();
		limit.layout();

		float baseWidth = base.getWidth();
		float limitWidth = limit.getWidth();
		float limitHeight = limit.getHeight();

		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		final float labelHeight = textRenderer.getFontHeight();

		// Compute metrics.
		if (baseWidth >= limitWidth) {
			width = baseWidth;

			// The limit is stacked on top, so its whole height joins the ascent while the descent
			// stays the base's; the two branches differ only in width.
			ascent = base.getAscent() + limitHeight;
			descent = base.getDescent();
			height = ascent + descent;
		}

		else if (baseWidth < limitWidth) {
			width = limitWidth;

			ascent = base.getAscent() + limitHeight;
			descent = base.getDescent();
			height = ascent + descent;
		}
	}

	@Override
	public final void placeChildren() {
		// Retrieve components.
		MathBox base = getChild(0);
		MathBox limit = getChild(1);

		final float baseWidth = base.getWidth();
		final float limitWidth = limit.getWidth();

		// Actual layout.
		if (baseWidth >= limitWidth) {
			base.setX(x);
			base.setY(ascent - base.getAscent());

			// The limit sits at the top edge, centred over the base: a base 40 wide and a limit 20
			// wide give an offset of 40/2 - 20/2 = 10, and the base starts one limit height down.
			limit.setX(x + baseWidth / 2f - limitWidth / 2f);
			limit.setY(y);
		}

		else if (baseWidth < limitWidth) {
			limit.setX(x);
			limit.setY(y);

			base.setX(x + limitWidth / 2f - baseWidth / 2f);
			base.setY(ascent - base.getAscent());
		}
	}
}
