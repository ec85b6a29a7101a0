package com.lanrobex.ooxml;

/** A w:color taken from the theme: the resolved ARGB plus the themeColor name, themeShade and themeTint it came from. */
public class ThemeColor extends Color5 {
	private final String themeName;
	private final int shade;
	private final int tint;

	public ThemeColor(int argb, String themeName, int shade, int tint) {
		super(argb);
		this.themeName = themeName;
		this.shade = shade;
		this.tint = tint;
	}
	public int getShade() {
		return shade;
	}
	public String getThemeName() {
		return themeName;
	}
	public int getTint() {
		return tint;
	}
}
