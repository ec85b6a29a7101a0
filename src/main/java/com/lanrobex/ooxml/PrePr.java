package com.lanrobex.ooxml;

/**
 * The properties element of a math object whose properties the equation model does not take from
 * the parse (m:sPrePr, and the accPr, boxPr, borderBoxPr, dPr, eqArrPr, phantPr and argPr of their
 * objects): its control properties are kept; its other property elements are accepted and not kept.
 */
public class PrePr extends ElementHandler {
	public ControlPr controlProperties;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("ctrlPr".equals(name)) {
			return controlProperties = new ControlPr();
		}
		return new OnOff();
	}
}
