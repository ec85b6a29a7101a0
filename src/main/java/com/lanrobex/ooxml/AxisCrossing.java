package com.lanrobex.ooxml;

import com.lanrobex.ooxml.CrossesValueCalculator.CrossesPosition;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class AxisCrossing {
	public static class CrossesPosition {
		public static AxisCrossing.CrossesPosition AxisCrossesAtZero;
		public static AxisCrossing.CrossesPosition Maximum;
		public static AxisCrossing.CrossesPosition Minimum;
	}
}
