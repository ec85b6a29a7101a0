package com.lanrobex.ooxml;

/** An a:graphic element: its a:graphicData child. */
public class Graphic extends ModelElement {
	public GraphicData data;
	public void addChild(GraphicData data) {
		this.data = data;
	}
}
