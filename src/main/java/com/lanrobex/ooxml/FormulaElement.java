package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** Reads v:f of a VML shape's formulas: its eqn becomes a Formula, handed on when the element ends. */
public class FormulaElement extends XmlElementHandler {
	private final FormulaListener listener;
	private final Formula formula = new Formula();

	public FormulaElement(FormulaListener listener) {
		super(-5, "f");
		this.listener = listener;
		formula.name = "f";
	}

	@Override
	public void startElement(String name, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(name, attributes, parser);
		formula.value = attributes.getValue("eqn");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addFormula(formula);
	}

	public static interface FormulaListener {
		void addFormula(Formula f);
	}
}
