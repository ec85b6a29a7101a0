package com.lanrobex.ooxml;

/**
 * The built-in paragraph style "heading 1": 16 pt in dark blue (2F5496), 24 pt before, followed
 * by Normal (its base).
 */
public class Heading1Style extends ListRef {
	public Heading1Style(int basedOn) {
		setName("heading 1");
		setBasedOn(basedOn);
		setNumId(basedOn);
		setPriority(9);
		setProperty(1207, BooleanValue2.TRUE_INSTANCE);
		DefaultParaProps paragraph = new DefaultParaProps();
		paragraph.put(203, IntValue2.of(480));
		paragraph.put(204, IntValue2.ZERO);
		setNumbering(paragraph);
		setStyle(Heading1CharStyle.runProperties());
	}
}
