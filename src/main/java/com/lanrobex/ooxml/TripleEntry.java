package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TripleEntry {
	public Header header;

	public static class Header {
		public int kind;
	}
}
