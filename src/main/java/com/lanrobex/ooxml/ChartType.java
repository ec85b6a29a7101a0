package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartType {
	public static ChartType Bar;
	public static ChartType Pie;
}
