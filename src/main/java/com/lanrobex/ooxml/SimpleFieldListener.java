package com.lanrobex.ooxml;

/** The parent of a SimpleFieldParser: takes the w:fldSimple it read (a SimpleFieldElement). */
public interface SimpleFieldListener {
	void addChild(SimpleFieldElement field);
}
