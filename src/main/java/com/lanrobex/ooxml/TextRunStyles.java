package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextRunStyles {
	public static class CapsStyle {
	}
	public static class StrikeStyle {
	}
	public static class UnderlineStyle {
	}
}
