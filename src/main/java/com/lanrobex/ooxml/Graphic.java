package com.lanrobex.ooxml;

/** An a:graphic element: its a:graphicData child. */
public class Graphic extends Element2 {
	public GraphicData data;
	public void addChild(GraphicData data) {
		this.data = data;
	}
}
