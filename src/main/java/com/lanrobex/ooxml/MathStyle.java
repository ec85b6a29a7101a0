package com.lanrobex.ooxml;

/** The layout style a math box is sized for: normal, argument, limit, radical degree, scripts, enlarged operators. */
public enum MathStyle {
	Normal, Arg, Lim, Rad, Sub, Sup, Bigger, SBigger
}
