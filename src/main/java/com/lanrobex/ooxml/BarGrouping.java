package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BarGrouping {
	public static BarGrouping Clustered;
	public static BarGrouping PercentStacked;
	public static BarGrouping Stacked;
	public static BarGrouping Standard;
}
