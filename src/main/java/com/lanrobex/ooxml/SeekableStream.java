package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SeekableStream {
	public static class SeekOrigin {
	}
}
