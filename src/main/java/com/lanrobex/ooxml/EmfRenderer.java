package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for EMF records; FontRecord hands it the font's character set. */
public class EmfRenderer extends GdiRenderer<MetafileRecord> {
	public int charSet;
	public EmfRenderer(MetafileStream p0, RenderSettings p1) {
		super(p0, p1);
	}
}
