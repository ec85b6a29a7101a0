package com.lanrobex.ooxml;

/** The relationship types a spreadsheet workbook's relationships are sorted into. */
public enum RelationType {
	EOther, ESStrings, EStyles, ETheme
}
