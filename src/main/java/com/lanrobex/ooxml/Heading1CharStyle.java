package com.lanrobex.ooxml;

/** The built-in character style "Heading 1 Char", linked to "heading 1": its run properties. */
public class Heading1CharStyle extends StyleRef {
	public Heading1CharStyle(int basedOn) {
		setName("Heading 1 Char");
		setBasedOn(basedOn);
		setPriority(9);
		setStyle(runProperties());
	}

	static DefaultStyle runProperties() {
		DefaultStyle run = new DefaultStyle();
		run.put(107, IntValue2.of(32));
		run.put(108, Color5.of(0xFF2F5496));
		return run;
	}
}
