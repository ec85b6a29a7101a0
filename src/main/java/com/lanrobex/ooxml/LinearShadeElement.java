package com.lanrobex.ooxml;

/** The a:lin of a gradient fill: its angle (60000ths of a degree) and scaled, as LinHandler reads them. */
public class LinearShadeElement extends ModelElement {
	public Integer angle;
	public String scaled;
}
