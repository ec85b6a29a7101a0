package com.lanrobex.ooxml;

/** wp:wrapThrough of a drawing anchor read into a tree (WrapThroughHandler): side distances, wrapText and its wp:wrapPolygon. */
public class WrapThroughProperties extends ModelElement {
	public Long distLeft;
	public Long distRight;
	public String wrapText;
	public void setPolygon(WrapPolygonProperties polygon) {
		addChild(polygon);
	}
}
