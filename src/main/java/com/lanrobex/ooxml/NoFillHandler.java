package com.lanrobex.ooxml;

/**
 * Reads a:noFill: a NoFillProps for a Listener, or, for a theme StyleContext, a solid fill style
 * without a color.
 */
public class NoFillHandler extends XmlElementHandler {
	private Listener listener;
	private StyleContext owner;

	public NoFillHandler(Listener listener) {
		super(-1000, "noFill");
		this.listener = listener;
	}

	public NoFillHandler(StyleContext owner) {
		super(-1000, "noFill");
		this.owner = owner;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			NoFillProps noFill = new NoFillProps();
			noFill.setName("noFill");
			listener.accept(noFill);
		} else {
			FillStyle style = new FillStyle();
			style.type = 0;
			owner.addStyle(style);
		}
	}
	public static interface Listener {
		void accept(NoFillProps noFill);
	}
}
