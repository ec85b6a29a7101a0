package com.lanrobex.ooxml;

/** The fraction bar style of m:fPr/m:type. */
public enum BarType {
	bar, lin, noBar, skw
}
