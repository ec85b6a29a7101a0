package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum HorizontalRelation {
	Character, Column, InsideMargin, LeftMargin, Margin, OutsideMargin, Page, RightMargin;
}
