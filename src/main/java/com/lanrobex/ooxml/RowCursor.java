package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RowCursor {
	public RowProperties rowProperties;
}
