package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParseError extends RuntimeException {
	public static ParseError EBadTag;
	public static ParseError EBadXml;
	public static ParseError ErrNone;
}
