package com.lanrobex.ooxml;

/** a14:m of a DrawingML text paragraph: an equation, either a display paragraph (m:oMathPara) or one inline equation (m:oMath). */
public class OfficeMath extends ElementHandler {
	public MathPara mathPara;
	public OMath math;

	@Override
	public ElementHandler createChild(String namespace, String name) {
		if ("oMathPara".equals(name)) {
			return mathPara = new MathPara();
		}
		if ("oMath".equals(name)) {
			return math = new OMath();
		}
		throw new RuntimeException("Element 'CT_OfficeMath' sholdn't have child element '" + name + "'!");
	}
}
