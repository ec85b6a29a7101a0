package com.lanrobex.ooxml;

/** An element that marks where a range starts or ends (a bookmark, a comment, custom XML): its id and name. */
public class RangeMarker extends Element2 {
	public Object elementName;
	public String id;
	public Object name;
	public Object tagName;
}
