package com.lanrobex.ooxml;

/**
 * Colour modes: how a gradient takes its colours (OneColor, TwoColors, PresetColors) and the
 * black-and-white rendering modes of a shape (bwMode).
 */
public enum ColorMode {
	OneColor, TwoColors, PresetColors,
	Automatic, Black, BlackAndGray, BlackAndWhite, Color, Gray, GrayAndWhite, Hidden, InverseGray,
	LightGray, White
}
