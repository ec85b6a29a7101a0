package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableWidth extends Element2 {
	public String type;
	public String value;
}
