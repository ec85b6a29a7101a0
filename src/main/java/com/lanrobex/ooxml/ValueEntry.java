package com.lanrobex.ooxml;

/** The value of one chart data point, valid once it has been set. */
public class ValueEntry {
	public boolean valid;
	public double value;
}
