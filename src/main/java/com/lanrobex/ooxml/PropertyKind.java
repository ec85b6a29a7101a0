package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum PropertyKind {
	ParagraphProperties, SpanProperties, TableCellProperties, TableProperties, TableRowProperties;
}
