package com.lanrobex.ooxml;

/** The o:fill extension of a v:fill; its type says how the fill is to be read. */
public class FillChild {
	public String type;
}
