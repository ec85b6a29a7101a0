package com.lanrobex.ooxml;

/** Reads a:bevel (a bevel line join) and hands a BevelJoinProps to the listener when the element ends. */
public class BevelJoinHandler extends XmlElementHandler {
	private final Listener listener;

	public BevelJoinHandler(Listener listener) {
		super(-1000, "bevel");
		this.listener = listener;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		BevelJoinProps bevel = new BevelJoinProps();
		bevel.setName("bevel");
		listener.accept(bevel);
	}
	public static interface Listener {
		void accept(BevelJoinProps bevel);
	}
}
