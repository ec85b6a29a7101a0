package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FormulaElement extends ElementHandler2 {
	public FormulaElement(Formulas p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface FormulaListener {
		void addFormula(Formula p0);
	}
}
