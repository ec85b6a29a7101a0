package com.lanrobex.ooxml;

/** The tick label positions, tick marks and value orders of chart axes. */
public class Scaling {
	public enum TickLabel {
		High, Low, NextTo, None;
	}

	public enum TickStyle {
		Cross, In, None, Out;
	}

	public enum ValueOrder {
		MaxMin, MinMax;
	}
}
