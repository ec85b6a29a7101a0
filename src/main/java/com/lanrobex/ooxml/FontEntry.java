package com.lanrobex.ooxml;

/** a:font of a theme's major or minor fonts: a script and its typeface. */
public class FontEntry extends ElementHandler {
	public String script;
	public String typeface;
}
