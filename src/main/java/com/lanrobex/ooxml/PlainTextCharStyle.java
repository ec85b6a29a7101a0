package com.lanrobex.ooxml;

/** The built-in character style "Plain Text Char", linked to "Plain Text": Courier New, 10.5 pt. */
public class PlainTextCharStyle extends StyleRef {
	public PlainTextCharStyle(int basedOn, DocumentContext context) {
		setName("Plain Text Char");
		setBasedOn(basedOn);
		setPriority(99);
		setStyle(runProperties(context));
	}

	static DefaultStyle runProperties(DocumentContext context) {
		DefaultStyle run = new DefaultStyle();
		IntValue2 font = IntValue2.of(context.indexOfName("Courier New"));
		run.put(100, font);
		run.put(102, font);
		run.put(103, font);
		run.put(107, IntValue2.of(21));
		return run;
	}
}
