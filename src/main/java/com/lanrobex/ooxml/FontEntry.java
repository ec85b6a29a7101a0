package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FontEntry extends ElementHandler {
	public String script;
	public String typeface;
}
