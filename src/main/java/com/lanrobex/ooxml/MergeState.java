package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MergeState {
	public static boolean FIRSTMERGED;
	public static boolean SUBMERGED;
}
