package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FreezePane {
	public int columns;
	public boolean enabled;
	public int rows;
}
