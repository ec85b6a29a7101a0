package com.lanrobex.ooxml;

/** w:delText: deleted text, kept as text of the run (the enclosing w:del marks it deleted). */
public class DeletedTextElement extends XmlElementHandler {
	private final RunParser run;

	public DeletedTextElement(RunParser run) {
		super("delText");
		this.run = run;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		run.emitChars(ch, start, length);
	}
}
