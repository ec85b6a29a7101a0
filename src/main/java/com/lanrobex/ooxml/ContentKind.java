package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ContentKind {
	public static Object Br;
	public static Object EmptyText;
	public static StrikeType None;
}
