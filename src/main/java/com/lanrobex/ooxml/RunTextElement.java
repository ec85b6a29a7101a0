package com.lanrobex.ooxml;

/** w:t: the run's text. */
public class RunTextElement extends XmlElementHandler {
	private final RunParser run;

	public RunTextElement(RunParser run) {
		super("t");
		this.run = run;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		run.emitChars(ch, start, length);
	}
}
