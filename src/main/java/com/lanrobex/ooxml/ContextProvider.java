package com.lanrobex.ooxml;

/** Gives the theme in force; getContext is the name GradientStopHandler's delegate asks it by. */
public interface ContextProvider extends ThemeSource {
	public default Theme getContext() {
		return getTheme();
	}
}
