package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads the a:tile of a picture fill: algn, flip, sx, sy, tx and ty go, as written, into a
 * TileProps that reaches the listener when the element ends.
 */
public class TileHandler extends XmlElementHandler {
	private final TileListener listener;
	private final TileProps tile;

	public TileHandler(TileListener listener) {
		super(-1000, "tile");
		this.listener = listener;
		this.tile = new TileProps();
		this.tile.setName("tile");
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attrs, parser);
		tile.alignment = attrs.getValue("algn");
		tile.tileFlip = attrs.getValue("flip");
		tile.horizontalRatio = attrs.getValue("sx");
		tile.verticalRatio = attrs.getValue("sy");
		tile.horizontalOffset = attrs.getValue("tx");
		tile.verticalOffset = attrs.getValue("ty");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(tile);
	}
	public static interface TileListener {
		void accept(TileProps tile);
	}
}
