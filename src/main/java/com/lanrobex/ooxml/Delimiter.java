package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** m:d (CT_D): its elements between the opening and closing characters of its properties (begChr, endChr), with the separator (sepChr) between them. */
public class Delimiter extends ElementHandler {
	public PrePr properties;
	public List<MathArgument> elements = new ArrayList<MathArgument>();

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("dPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			MathArgument element = new MathArgument();
			elements.add(element);
			return element;
		}
		throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + name + "'!");
	}
}
