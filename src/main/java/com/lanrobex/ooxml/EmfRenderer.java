package com.lanrobex.ooxml;

/** The renderer MetafileDecoder uses for EMF records. */
public class EmfRenderer extends GdiRenderer<MetafileRecord> {
	public EmfRenderer(MetafileStream owner, RenderSettings context) {
		super(owner, context);
	}
}
