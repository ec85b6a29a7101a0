package com.lanrobex.ooxml;

/** The token kinds of the formula grammar, as FormulaScanner and FormulaParser name them. */
public interface FormulaConstants {
	/** How each token kind of FormulaScanner is shown in a parse error, by kind. */
	String[] tokenImage = { "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"", "\"#x20\"", "\"#x9\"", "\"#xD\"",
			"\"#xA\"", "\",\"", "\".\"", "\"-\"", "\"+\"", "<BOOLEAN>", "<CHAR>", "<EXPONENT>", "<QUOTE>", "<DIGIT>",
			"<HEX_DIGIT>", "<HEX>", "<DIGITS>" };
}
