package com.lanrobex.ooxml;

/** w:instrText: a piece of the open field's instruction. */
public class InstrTextElement extends ElementHandler2 {
	private final ConversionContext context;

	public InstrTextElement(ConversionContext p0) {
		super("instrText");
		this.context = p0;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		context.setFieldInstruction(new String(ch, start, length));
	}
}
