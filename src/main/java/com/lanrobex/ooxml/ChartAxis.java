package com.lanrobex.ooxml;


/**
 * An axis of a chart: the scale it gives the chart's data, the value where the other axis crosses
 * it, its grid line formats and its position.
 */
public interface ChartAxis {
	AxisConstants.LabelAnchor calculateLabelAnchor(ChartData data);

	/** The value at which the other axis crosses this one. */
	double calculateValue(ChartData data);

	/** The value bars grow from: where the other axis crosses. */
	public default double getBaseValue(ChartData data) {
		return calculateValue(data);
	}

	/** The bounds of the axis's scale over the data. */
	public default AxisConstants.Range getRange(ChartData data) {
		AxisConstants.Result scale = (AxisConstants.Result) calculateLabelAnchor(data);
		return new AxisConstants.Range(scale.getMin(), scale.getMax());
	}

	boolean hasDataFormula();
	boolean hasHighFormula();
	ThemeStyleReference resolveMaximum(ColorProvider colors);
	ThemeStyleReference resolveMinimum(ColorProvider colors);

	public enum AxisPosition {
		Bottom, Left, Right, Top;
	}
}
