package com.lanrobex.ooxml;

/** Receives the fill styles read under it and gives the theme their color names resolve against. */
public interface ThemeOwner {
	void addStyle(FillStyle style);

	Theme getTheme();

	public default void addFillStyle(FillStyle style) {
		addStyle(style);
	}
}
