package com.lanrobex.ooxml;

/** w:textboxTightWrap of a paragraph in a text box (which lines wrap tightly to the box's shape); the layout does not wrap to a shape's outline, so only the element is handed on. */
public class TextboxTightWrapHandler extends XmlElementHandler {
	private final TextboxTightWrapListener listener;
	private final Outline2 tightWrap = new Outline2();

	public TextboxTightWrapHandler(TextboxTightWrapListener listener) {
		super("textboxTightWrap");
		this.listener = listener;
		tightWrap.setName("textboxTightWrap");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.applyProperty(tightWrap);
	}

	public static interface TextboxTightWrapListener {
		void applyProperty(Outline2 tightWrap);
	}
}
