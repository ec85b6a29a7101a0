/*
 * Computes where an axis crosses from a fixed mode. It returns zero, or the largest item maximum,
 * or the smallest item minimum, taken over all items in the chart data.
 */
package com.lanrobex.ooxml;

public final class CrossesValueCalculator implements CrossesCalculator {

	public CrossesValueCalculator(CrossesPosition mode) {
		this.mode = mode;
	}

	@Override
	public final double calculateValue(ChartData chartData) {
		switch (this.mode) {
		case AxisCrossesAtZero:
			return 0;
		case Maximum: {
			double max = -1.7976931348623157E308d;
			for (int i = 0; i < chartData.items.size(); i++) {
				DataItem data = chartData.items.get(i);
				if (max < data.getMax()) {
					max = data.getMax();
				}
			}
			return max;
		}
		case Minimum: {
			double min = 1.7976931348623157E308d;
			for (int i = 0; i < chartData.items.size(); i++) {
				DataItem data = chartData.items.get(i);
				if (min > data.getMin()) {
					min = data.getMin();
				}
			}
			return min;
		}
		default:
			throw new RuntimeException("Unreachable state");
		}
	}

	private CrossesPosition mode;

	public enum CrossesPosition {
		AxisCrossesAtZero, Maximum, Minimum
	}
}
