package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineGrouping {
	public static LineGrouping PercentStacked;
	public static LineGrouping Stacked;
	public static LineGrouping Standard;
}
