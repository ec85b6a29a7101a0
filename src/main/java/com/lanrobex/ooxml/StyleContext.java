package com.lanrobex.ooxml;

/** Where the fill styles read from a theme's format scheme (or a run's fill) go, with the theme they resolve against. */
public interface StyleContext extends ThemeOwner {
	void addStyle(FillStyle style);

	Theme getTheme();
}
