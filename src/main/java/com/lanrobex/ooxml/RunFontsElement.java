package com.lanrobex.ooxml;

/** The fonts of a run (w:rFonts): a font name or theme font for each script. */
public class RunFontsElement extends ModelElement {
	public String ascii;
	public String asciiTheme;
	public String cs;
	public String csTheme;
	public String eastAsia;
	public String eastAsiaTheme;
	public String hAnsi;
	public String hAnsiTheme;
}
