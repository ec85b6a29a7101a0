package com.lanrobex.ooxml;

/** A font character set, by its code. */
public class FontCharset {
	public int code;
}
