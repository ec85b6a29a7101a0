package com.lanrobex.ooxml;

/** Gives the theme that colour and font names resolve against. */
public interface ThemeSource {
	Theme getTheme();
}
