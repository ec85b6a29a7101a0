package com.lanrobex.ooxml;

/** An entry of a PowerPoint 2000 bullet table: its header (kind 1 when its paragraph numbers). */
public class TripleEntry {
	public Header header;

	public static class Header {
		public int kind;
	}
}
