package com.lanrobex.ooxml;

/** The second plot of a pie-of-pie chart: a bar or a pie. */
public enum ChartType {
	Bar, Pie;
}
