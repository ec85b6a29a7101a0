package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextRunEnums {
	public static class Strike {
		public static BorderStyle2 None;
	}
	public enum Underline {
		NONE, SINGLE;
	}
}
