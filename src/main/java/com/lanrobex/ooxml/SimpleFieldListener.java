package com.lanrobex.ooxml;

/** The parent of a SimpleField2: takes the w:fldSimple it read (a SimpleFieldElement). */
public interface SimpleFieldListener {
	void addChild(SimpleFieldElement field);
}
