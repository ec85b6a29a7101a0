package com.lanrobex.ooxml;

/** w:sym of a run read into a tree (SymHandler): its character code and font. */
public class SymbolChar extends ModelElement {
	public String symbolChar;
	public String symbolFont;
}
