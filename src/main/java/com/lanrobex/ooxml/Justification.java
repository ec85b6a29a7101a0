package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Justification extends Element2 {
	public static Justification center;
	public static Justification centerGroup;
	public static Justification left;
	public static Justification right;
}
