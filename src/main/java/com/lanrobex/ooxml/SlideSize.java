package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** p:sldSz (CT_SlideSize): the slide's width cx and height cy in EMU and its size type (4:3 when none is given). */
public class SlideSize extends ElementHandler {
	public int cx;
	public int cy;
	public String sizeType;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		cx = Integer.parseInt(attrs.getValue("cx").trim());
		cy = Integer.parseInt(attrs.getValue("cy").trim());
		sizeType = attrs.getValue("type");
	}
}
