package com.lanrobex.ooxml;

/**
 * A namespace declared in a part being parsed: its prefix (with the trailing colon, "w:"; empty
 * for the default namespace), its URI, and the id the parser gives it (fixed for known URIs).
 */
public class DeclaredNamespace {
	public String prefix;
	public String uri;
	public int index;
}
