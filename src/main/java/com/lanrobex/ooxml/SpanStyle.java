package com.lanrobex.ooxml;

/** Character attributes read or written over a range; a null field means "leave as is" (or mixed). */
public class SpanStyle {
	public Boolean bold;
	public Integer fontSize;
	public Boolean italic;
	public Boolean strikethrough;
	public Integer textColor;
	public Boolean underline;
}
