package com.lanrobex.ooxml;

/** A cached cell of a chart: a number, a text or a number format index (-1 for none), once set valid. */
public class CellValue {
	public int formatIndex = -1;
	public double number;
	public String text;
	public boolean valid;

	public void setText(String text) {
		this.text = text;
	}
}
