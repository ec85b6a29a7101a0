package com.lanrobex.ooxml;

/** m:borderBox (CT_BorderBox): a border drawn around its base, with sides hidden or strikes drawn by its properties. */
public class BorderBox extends ElementHandler {
	public PrePr properties;
	public MathArgument base;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("borderBoxPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return base = new MathArgument();
		}
		throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + name + "'!");
	}
}
