package com.lanrobex.ooxml;

/** A number format of footnote or endnote properties (w:numFmt): its value, such as "lowerRoman". */
public class NoteNumFmtElement extends ModelElement {
	public String value;
}
