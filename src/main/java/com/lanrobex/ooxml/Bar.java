package com.lanrobex.ooxml;

/** m:bar (CT_Bar): a bar over or under its base, on the side its properties give (barPr/pos). */
public class Bar extends ElementHandler {
	public PrePr properties;
	public MathArgument base;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("barPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return base = new MathArgument();
		}
		throw new RuntimeException("Element 'CT_Bar' sholdn't have child element '" + name + "'!");
	}
}
