package com.lanrobex.ooxml;

/** A named colour of a theme's colour scheme (dk1, lt1, accent1, ...) as ThemeColorParser lists it. */
public class ThemeColorEntry {
	public String name;
	public int rgb;
	public ThemeColorEntry(int rgb) {
		this.rgb = rgb;
	}
}
