package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** m:oMathPara (CT_OMathPara): a display paragraph of equations, each an m:oMath, with its justification (m:oMathParaPr, not kept). */
public class MathPara extends ElementHandler {
	public List<OMath> maths = new ArrayList<OMath>();

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("oMath".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			OMath math = new OMath();
			maths.add(math);
			return math;
		}
		if ("oMathParaPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			return new PrePr();
		}
		throw new RuntimeException("Element 'CT_OMathPara' sholdn't have child element '" + name + "'!");
	}
}
