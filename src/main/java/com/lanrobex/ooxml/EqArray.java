package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** m:eqArr (CT_EqArr): its elements as rows of an equation array, one under another. */
public class EqArray extends ElementHandler {
	public PrePr properties;
	public List<MathArgument> elements = new ArrayList<MathArgument>();

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("eqArrPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return properties = new PrePr();
		}
		if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			MathArgument element = new MathArgument();
			elements.add(element);
			return element;
		}
		throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + name + "'!");
	}
}
