package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SymbolChar extends Element2 {
	public String symbolChar;
	public String symbolFont;
}
