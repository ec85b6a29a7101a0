package com.lanrobex.ooxml;

/** The kinds of property runs of a shape's text (TextSource). */
public enum PropertyKind {
	ParagraphProperties, SpanProperties, TableCellProperties, TableProperties, TableRowProperties;
}
