package com.lanrobex.ooxml;

/** A legend entry (c:legendEntry): the index of the series it stands for and its text properties. */
public class SeriesEntry {
	public int index;
	public CharProps props;
}
