package com.lanrobex.ooxml;

/**
 * An equation (m:oMath) as the run property of its object character (key 140 on 0xE005), as a
 * drawing is an index under 139: the Word layout measures and draws its atoms with the math boxes.
 * The tree stays out of the document's snapshots (transient); equal only for the same equation, so
 * two equations side by side stay two runs.
 */
public class EquationValue extends PropertyValue {
	public final transient Annotation math;

	public EquationValue(Annotation math) {
		this.math = math;
	}

	@Override
	public boolean isEqualTo(PropertyValue other) {
		return other instanceof EquationValue && ((EquationValue) other).math == math;
	}
}
