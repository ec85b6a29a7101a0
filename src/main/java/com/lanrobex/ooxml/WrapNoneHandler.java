package com.lanrobex.ooxml;

/** Reads wp:wrapNone, which has nothing but its name, and hands its properties on when it ends. */
public class WrapNoneHandler extends XmlElementHandler {
	private final WrapNoneListener listener;

	public WrapNoneHandler(WrapNoneListener listener) {
		super(-1001, "wrapNone");
		this.listener = listener;
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		WrapNoneProperties properties = new WrapNoneProperties();
		properties.setName("wrapNone");
		listener.accept(properties);
	}

	public static interface WrapNoneListener {
		void accept(WrapNoneProperties value);
	}
}
