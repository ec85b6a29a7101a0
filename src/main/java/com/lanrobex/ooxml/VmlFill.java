package com.lanrobex.ooxml;

import java.math.BigDecimal;

/** The v:fill model: its attributes as read by VmlFillHandler, and its o:fill child as the extension. */
public class VmlFill extends ModelElement {
	public String alignShape;
	public String altHref;
	public BigDecimal angle;
	public String aspect;
	public String color;
	public String color2;
	public String colors;
	public String detectMouseClick;
	public FillChild extension;
	public String focus;
	public String focusPosition;
	public String focusSize;
	public String href;
	public String id;
	public String imageRelId;
	public String method;
	public String on;
	public String opacity;
	public String opacity2;
	public String origin;
	public String position;
	public String recolor;
	public String relId;
	public String rotate;
	public String size;
	public String src;
	public String title;
	public String type;

	public void addChild(FillChild child) {
		extension = child;
	}
}
