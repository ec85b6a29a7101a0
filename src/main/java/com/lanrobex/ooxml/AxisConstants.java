package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface AxisConstants {
	public default AxisConstants.Result calculate(ChartData p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default AxisConstants.Result calculate(ChartData p0, Integer p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default AxisConstants.Result calculate(ChartData p0, Integer p1, Integer p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default AxisConstants.Result calculateRight(ChartData p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public default ValueOrder getOrder() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	ValueOrder getValueOrder();
	Scale scale(ChartData p0);
	Scale scale(ChartData p0, double p1);
	Scale scaleNoMinor(ChartData p0, double p1);
	Scale scaleWithSteps(ChartData p0, double p1, double p2);
	public interface LabelAnchor {
	}
	public enum LabelPosition {
		NextTo;
	}
	public static class Range {
		public double getMax() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public double getMin() {
			throw new UnsupportedOperationException("UNWRITTEN");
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
