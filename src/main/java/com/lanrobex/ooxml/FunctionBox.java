package com.lanrobex.ooxml;

/** A function: its name and then its argument on one baseline, a sixth of an em apart. */
public class FunctionBox extends MathBox {
	private final FunctionAtom function;

	public FunctionBox(FunctionAtom function, ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle style) {
		super(metrics, colorScheme, fontSize, style);
		this.function = function;
		if (function.getName() != null && function.getName().row != null) {
			addChild(new RowBox(function.getName().row, metrics, colorScheme, fontSize, style));
		}
		if (function.getBase() != null && function.getBase().row != null) {
			addChild(new RowBox(function.getBase().row, metrics, colorScheme, fontSize, style));
		}
		layout();
	}

	private float space() {
		if (function.getProperties() != null && function.getProperties().controlProperties != null) {
			configureText(function.getProperties().controlProperties, colorScheme, fontSize, mathStyle);
		}
		return childCount() == 2 ? textRenderer.getPaint().getTextSize() / 6 : 0;
	}

	@Override
	public void measure() {
		super.measure();
		width += space();
	}

	@Override
	public void placeChildren() {
		super.placeChildren();
		if (childCount() == 2) {
			getChild(1).setX(getChild(1).x + space());
		}
	}
}
