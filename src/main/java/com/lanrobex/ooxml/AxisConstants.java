package com.lanrobex.ooxml;

/**
 * How a value axis is scaled over a chart's data (AxisScaler), with the value order, tick styles
 * and label positions of axes. A major unit alone, a minor unit alone or both may be given.
 */
public interface AxisConstants {
	public default AxisConstants.Result calculate(ChartData data) {
		return scale(data);
	}

	/** With the major unit given. */
	public default AxisConstants.Result calculate(ChartData data, Double majorUnit) {
		return scale(data, majorUnit);
	}

	public default AxisConstants.Result calculate(ChartData data, Double majorUnit, Double minorUnit) {
		return scaleWithSteps(data, majorUnit, minorUnit);
	}

	/** With the minor unit given: the major unit is the one the automatic scale picks. */
	public default AxisConstants.Result calculateRight(ChartData data, Double minorUnit) {
		java.util.Iterator<Double> ticks = scale(data).majorTicks();
		double first = ticks.hasNext() ? ticks.next() : 0;
		double majorUnit = ticks.hasNext() ? ticks.next() - first : 1;
		return scaleWithSteps(data, majorUnit, minorUnit);
	}

	public default ValueOrder getOrder() {
		return getValueOrder();
	}

	ValueOrder getValueOrder();
	Scale scale(ChartData data);
	Scale scale(ChartData data, double majorUnit);
	Scale scaleNoMinor(ChartData data, double majorUnit);
	Scale scaleWithSteps(ChartData data, double majorUnit, double minorUnit);

	/** Where an axis puts its labels; a scale is one. */
	public interface LabelAnchor {
	}

	public enum LabelPosition {
		NextTo;
	}

	/** The bounds an axis spans. */
	public static class Range {
		private final double min;
		private final double max;

		public Range(double min, double max) {
			this.min = min;
			this.max = max;
		}

		public double getMax() {
			return max;
		}

		public double getMin() {
			return min;
		}
	}

	public interface Result extends LabelAnchor {
		double getMin();
		double getMax();
		java.util.Iterator<Double> majorTicks();
		java.util.Iterator<Double> minorTicks();
	}

	public interface Scale extends Result {
	}

	public enum TickStyle {
		Cross, In, None, Out;
	}

	public enum ValueOrder {
		MaxMin, MinMax;
	}
}
