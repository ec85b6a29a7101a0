package com.lanrobex.ooxml;

/** The kinds of file the Word view opens, as {@link DocumentFormats#detect} finds them. */
public enum DocumentFormat {
	UNKNOWN, DOC, DOCX, PLAIN_TEXT
}
