package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LimitLocation {
	public static LimitLocation subSup;
	public static LimitLocation undOvr;
}
