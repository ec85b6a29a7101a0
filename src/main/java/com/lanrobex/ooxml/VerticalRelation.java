package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum VerticalRelation {
	BottomMargin, InsideMargin, Line, Margin, OutsideMargin, Page, Paragraph, TopMargin;
}
