package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for WMF records; FontRecord (a WMF font) hands it the font's character set. */
public class WmfRenderer extends GdiRenderer<MetafileRecord> {
	public int charSet;
	public WmfRenderer(MetafileStream owner, RenderSettings context) {
		super(owner, context);
	}
}
