package com.lanrobex.ooxml;

/** Gives the theme in force; getContext is the name ScriptTagHandler's delegate asks it by. */
public interface ContextProvider extends ThemeSource {
	public default Theme getContext() {
		return getTheme();
	}
}
