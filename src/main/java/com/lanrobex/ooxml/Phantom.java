package com.lanrobex.ooxml;

/** m:phant (CT_Phant): its base, which takes room and is drawn or not by its properties. */
public class Phantom extends ElementHandler {
	public PrePr properties;
	public MathArgument base;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("phantPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return base = new MathArgument();
		}
		throw new RuntimeException("Element 'CT_Phant' sholdn't have child element '" + name + "'!");
	}
}
