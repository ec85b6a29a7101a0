package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for EMF records. */
public class EmfRenderer extends GdiRenderer<MetafileRecord> {
	public EmfRenderer(MetafileStream p0, RenderSettings p1) {
		super(p0, p1);
	}
}
