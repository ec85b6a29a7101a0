/*
 * Lays out a base expression with a limit row beneath it, centring the narrower of the two against
 * the wider one. The constructor adds the base as child 0 and the limit next, then lays out.
 * measure sizes the box from the children, and placeChildren sets their offsets. draw paints each
 * child at the box origin plus its offset.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class LimitBox extends MathBox {
	private LowerLimitAtom props;


	public LimitBox(LowerLimitAtom props, ChartContext context, LayoutContext metrics,
					int fontSize, MathStyle mathStyle) {
		super(context, metrics, fontSize, mathStyle);
		this.props = props;


		// Child #0: Base.
		if (this.props.getBase() != null && this.props.getBase().row != null) {
			addChild(new RowBox(this.props.getBase().row, this.metrics, colorScheme, this.fontSize, this.mathStyle));
		}

		// Child #1: Limit.
		if (this.props.getLimit() != null && this.props.getLimit().row != null) {
			// The prefix increment raises this box's own fontSize before passing it on, so the
			// later configureText call in measure uses the increased size as well.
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

		final float baseWidth = base.getWidth();
		final float limitWidth = limit.getWidth();

		final float limitHeight = limit.getHeight();

		if (props.getProperties() != null && props.getProperties().controlProperties != null) {
			configureText(props.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}

		final float labelHeight = textRenderer.getFontHeight();

		// Compute metrics.
		if (baseWidth >= limitWidth) {
			width = baseWidth;
			ascent = base.getAscent();
			// The limit hangs below, so the ascent stays the base's and the limit's height goes
			// into the descent.
			height = base.getHeight() + limit.getHeight();
			descent = height - ascent;
		}

		else if (baseWidth < limitWidth) {
			width = limitWidth;
			ascent = base.getAscent();
			height = base.getHeight() + limit.getHeight();
			descent = height - ascent;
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

			limit.setX(x + baseWidth / 2f - limitWidth / 2f);
			// The limit is bottom-aligned: box height 30 and limit height 12 place it 18 down,
			// while the base sits at ascent minus its own ascent, which is 0.
			limit.setY(height - limit.getHeight());
		}

		else if (baseWidth < limitWidth) {
			limit.setX(x);
			limit.setY(height - limit.getHeight());

			base.setX(x + limitWidth / 2f - baseWidth / 2f);
			base.setY(ascent - base.getAscent());
		}
	}
}
