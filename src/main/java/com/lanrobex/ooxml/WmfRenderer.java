package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for WMF records; FontRecord (a WMF font) hands it the font's character set. */
public class WmfRenderer extends GdiRenderer<MetafileRecord> {
	public int charSet;
	public WmfRenderer(MetafileStream p0, RenderSettings p1) {
		super(p0, p1);
	}
}
