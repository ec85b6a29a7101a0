package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class WrapTightProperties extends Element2 {
	public Object distL;
	public Object distR;
	public Object wrapText;
}
