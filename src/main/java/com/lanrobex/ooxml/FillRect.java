package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillRect extends ElementHandler {
	public int bottom;
	public int left;
	public int right;
	public int top;
}
