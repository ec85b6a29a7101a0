/*
 * Wraps a BoxAtom as a math box with at most one row child built from its element's body, laid out
 * at once so its size is ready after construction.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;

public final class MathGroupBox extends MathBox {
	private BoxAtom source;

	public MathGroupBox(BoxAtom aFraction, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle mathStyle) {
		super(metrics, colorScheme, fontSize, mathStyle);
		source = aFraction;
		if (source.getElement() != null && source.getElement().body != null) {
			addChild(
					source.getElement().argument != null ?
							new RowBox(source.getElement().body, metrics, colorScheme, 1, MathStyle.Arg) :
							new RowBox(source.getElement().body, metrics, colorScheme, fontSize, mathStyle));
		}
		layout();
	}
	
	@Override
	public final void draw(float Tx, float Ty, Canvas canvas) {
		super.draw(Tx, Ty, canvas);
	}
}
