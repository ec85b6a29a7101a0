package com.lanrobex.ooxml;

/**
 * The built-in paragraph style "Plain Text" of text files: single-spaced lines with no space
 * after, in a fixed-pitch font of 10.5 pt.
 */
public class PlainTextStyle extends ListRef {
	public PlainTextStyle(int basedOn, DocumentContext context) {
		setName("Plain Text");
		setBasedOn(basedOn);
		setPriority(99);
		DefaultParaProps paragraph = new DefaultParaProps();
		paragraph.put(204, IntValue2.ZERO);
		paragraph.put(205, IntValue2.ZERO);
		paragraph.put(206, IntValue2.of(240));
		setNumbering(paragraph);
		setStyle(PlainTextCharStyle.runProperties(context));
	}
}
