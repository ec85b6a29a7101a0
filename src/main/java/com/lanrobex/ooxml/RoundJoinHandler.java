package com.lanrobex.ooxml;

/** Reads a:round (a round line join) and hands a Round to the listener when the element ends. */
public class RoundJoinHandler extends XmlElementHandler {
	private final Listener listener;

	public RoundJoinHandler(Listener listener) {
		super(-1000, "round");
		this.listener = listener;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		Round round = new Round();
		round.setName("round");
		listener.accept(round);
	}
	public static interface Listener {
		void accept(Round round);
	}
}
