package com.lanrobex.ooxml;

/** The built-in character style "Hyperlink": blue (0563C1) and underlined. */
public class HyperlinkStyle extends StyleRef {
	public HyperlinkStyle(int basedOn) {
		setName("Hyperlink");
		setBasedOn(basedOn);
		DefaultStyle run = new DefaultStyle();
		run.put(108, Color5.of(0xFF0563C1));
		run.put(106, IntValue2.of(1));
		setStyle(run);
	}
}
