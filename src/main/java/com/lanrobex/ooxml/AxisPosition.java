package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AxisPosition extends ElementHandler {
	public static ChartAxis.AxisPosition Bottom;
	public static ChartAxis.AxisPosition Left;
	public static ChartAxis.AxisPosition Right;
	public static ChartAxis.AxisPosition Top;
}
