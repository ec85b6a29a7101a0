package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * The properties element of a math object without a properties type of its own (m:sPrePr, and the
 * accPr, barPr, boxPr, borderBoxPr, dPr, eqArrPr, phantPr and argPr of their objects): its control
 * properties, and its other property elements by name, each with its val (begChr, hideTop, show, ...).
 */
public class PrePr extends ElementHandler {
	public ControlPr controlProperties;
	public final Map<String, MathValue> values = new HashMap<String, MathValue>();

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("ctrlPr".equals(name)) {
			return controlProperties = new ControlPr();
		}
		MathValue value = new MathValue();
		values.put(name, value);
		return value;
	}
}
