package com.lanrobex.ooxml;

/** What a range of the source document (or a stored reference into it) holds. */
public enum ElementRangeKind {
	DATA, FIELD, DRAWING, FONT_DATA, EMBEDDED_FONT, SETTINGS, BACKGROUND
}
