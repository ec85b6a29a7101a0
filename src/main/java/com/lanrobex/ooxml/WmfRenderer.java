package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for WMF records. */
public class WmfRenderer extends GdiRenderer<MetafileRecord> {
	public WmfRenderer(MetafileStream p0, RenderSettings p1) {
		super(p0, p1);
	}
}
