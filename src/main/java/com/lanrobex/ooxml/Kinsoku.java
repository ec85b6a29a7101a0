package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Kinsoku extends ElementHandler {
	public String lang;
	public String nonEnd;
	public String nonStart;
}
