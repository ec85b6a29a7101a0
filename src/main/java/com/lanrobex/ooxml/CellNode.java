package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellNode {
	public RowNode a;
	public RowNode elements;
	public RowNode row;
}
