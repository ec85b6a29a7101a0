package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphInfo {
	public boolean cellEnd;
	public int depth;
	public boolean inTable;
	public DefaultStyle properties;
	public boolean rowEnd;
}
