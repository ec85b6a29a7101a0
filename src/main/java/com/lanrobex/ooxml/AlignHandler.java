package com.lanrobex.ooxml;

/** wp:align of a floating drawing's horizontal position read into a tree: its text (left, center, ...). */
public class AlignHandler extends XmlElementHandler {
	private final Listener listener;
	private final StringBuilder text = new StringBuilder();

	public AlignHandler(Listener listener) {
		super(-1001, "align");
		this.listener = listener;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		HorizontalAlignment align = new HorizontalAlignment();
		align.setName(tagName);
		align.value = text.toString().trim();
		listener.accept(align);
	}

	public static interface Listener {
		void accept(HorizontalAlignment align);
	}
}
