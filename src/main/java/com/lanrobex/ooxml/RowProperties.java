package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RowProperties extends CellProperties2 {
	public static RowProperties DEFAULT;
}
