package com.lanrobex.ooxml;

/** The numbering label of a list paragraph's first line: the counter of each list level. */
public class ListItemCounters {
	public int[] counters;
}
