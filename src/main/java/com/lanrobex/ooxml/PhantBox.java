package com.lanrobex.ooxml;

import android.graphics.Canvas;

/** A phantom: its base takes its room in the row and is drawn only when the phantom is shown. */
public class PhantBox extends MathBox {
	private final PhantAtom phantom;

	public PhantBox(PhantAtom phantom, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle style) {
		super(metrics, colorScheme, fontSize, style);
		this.phantom = phantom;
		if (phantom.getBase() != null && phantom.getBase().row != null) {
			addChild(new RowBox(phantom.getBase().row, metrics, colorScheme, fontSize, style));
		}
		layout();
	}

	@Override
	public void draw(float x, float y, Canvas canvas) {
		if (phantom.getShow().getValue()) {
			super.draw(x, y, canvas);
		}
	}
}
