package com.lanrobex.ooxml;

/** w:instrText: a piece of the open field's instruction. */
public class InstrTextElement extends XmlElementHandler {
	private final ConversionContext context;

	public InstrTextElement(ConversionContext context) {
		super("instrText");
		this.context = context;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		context.setFieldInstruction(new String(ch, start, length));
	}
}
