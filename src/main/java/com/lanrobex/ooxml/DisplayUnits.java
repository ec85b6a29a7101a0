package com.lanrobex.ooxml;

/** The units a chart's value axis may show its values in. */
public class DisplayUnits {
	public enum BuiltUnit {
		Billions, HundredMillions, HundredThousands, Hundreds, Millions, TenMillions, TenThousands, Thousands, Trillions;
	}
}
