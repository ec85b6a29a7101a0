package com.lanrobex.ooxml;

/** m:box (CT_Box): its base kept together as one object (an operator emulator, a line-break point, an alignment point). */
public class Box extends ElementHandler {
	public PrePr properties;
	public MathArgument base;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("boxPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return base = new MathArgument();
		}
		throw new RuntimeException("Element 'CT_Box' sholdn't have child element '" + name + "'!");
	}
}
