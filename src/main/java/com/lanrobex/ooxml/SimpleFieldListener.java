package com.lanrobex.ooxml;

/** The parent of a SimpleField2: takes the w:fldSimple it read (a Paragraph4). */
public interface SimpleFieldListener {
	void addChild(Paragraph4 field);
}
