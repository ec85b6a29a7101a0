package com.lanrobex.ooxml;

/** A v:imagedata node: the picture's relationship id and its crop on each side. */
public class ColumnLayout extends Element2 {
	public String cropBottom;
	public String cropLeft;
	public String cropRight;
	public String cropTop;
	public String imageRelId;
}
