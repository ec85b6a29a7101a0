package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Stylesheet extends Element2 {
	public String ascii;
	public String asciiTheme;
	public String cs;
	public String csTheme;
	public String eastAsia;
	public String eastAsiaTheme;
	public String hAnsi;
	public String hAnsiTheme;
}
