package com.lanrobex.ooxml;

/** The v:path model of a VML shape; value is its path text (the v attribute), limo its limo point. */
public class VmlPath extends ModelElement {
	public String value;
	public String limo;
}
