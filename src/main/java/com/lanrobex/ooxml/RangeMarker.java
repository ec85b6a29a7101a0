package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RangeMarker extends Element2 {
	public Object elementName;
	public String id;
	public Object name;
	public Object tagName;
}
