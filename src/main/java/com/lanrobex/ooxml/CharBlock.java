package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharBlock {
	public boolean blockIndex;
	public Object[] chars;
	public int used;
}
