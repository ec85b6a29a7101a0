package com.lanrobex.ooxml;

/**
 * wp:wrapTight of a drawing anchor read into a tree (WrapTightHandler): its side distances and
 * wrapText.
 */
public class WrapTightProperties extends ModelElement {
	public Long distL;
	public Long distR;
	public String wrapText;
}
