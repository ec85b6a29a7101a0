package com.lanrobex.ooxml;

/** How a bar chart groups its series: side by side, stacked, stacked to 100 % or in depth. */
public enum BarGrouping {
	Clustered, PercentStacked, Stacked, Standard;
}
