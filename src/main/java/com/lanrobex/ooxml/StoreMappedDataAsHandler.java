package com.lanrobex.ooxml;

/** Reads a date control's storeMappedDataAs element and hands it to the date. */
public class StoreMappedDataAsHandler extends XmlElementHandler {
	private final Listener listener;
	private final StoreMappedDataAs element;

	public StoreMappedDataAsHandler(SdtDateParser listener) {
		super("storeMappedDataAs");
		this.listener = listener;
		this.element = new StoreMappedDataAs();
		this.element.setName("storeMappedDataAs");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		this.listener.acceptChild(this.element);
	}
	public static interface Listener {
		void acceptChild(StoreMappedDataAs value);
	}
}
