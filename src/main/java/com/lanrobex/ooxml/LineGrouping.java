package com.lanrobex.ooxml;

/** How a line or area chart groups its series: standard, stacked or stacked to 100 %. */
public enum LineGrouping {
	PercentStacked, Stacked, Standard;
}
