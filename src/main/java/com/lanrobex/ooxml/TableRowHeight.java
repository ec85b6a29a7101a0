package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableRowHeight extends Element2 {
	public String rule;
	public String value;
}
