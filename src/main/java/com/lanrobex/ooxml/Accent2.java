package com.lanrobex.ooxml;

/** m:acc (CT_Acc): an accent character (accPr/chr) over its base. */
public class Accent2 extends ElementHandler {
	public PrePr properties;
	public MathArgument base;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("accPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return base = new MathArgument();
		}
		throw new RuntimeException("Element 'CT_Acc' sholdn't have child element '" + name + "'!");
	}
}
