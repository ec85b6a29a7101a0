package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BidiState {
	public boolean canWrap;
	public boolean forward;
	public boolean resolved;
}
