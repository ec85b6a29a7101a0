package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TriState {
	public static Underline FALSE;
	public static Underline TRUE;
}
