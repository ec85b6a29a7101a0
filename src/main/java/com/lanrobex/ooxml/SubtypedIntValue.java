/*
 * Integer property value that carries an extra subtype number.
 */
package com.lanrobex.ooxml;

public final class SubtypedIntValue extends IntValue2 {
	private int subtype;

	public SubtypedIntValue(int i, int j) {
		super(i);
		subtype = j;
	}

	@Override
	public final boolean isEqualTo(PropertyValue propertyvalue) {
		// Equal only to another SubtypedIntValue whose base value and subtype both match.
		return (propertyvalue instanceof SubtypedIntValue)
				&& super.isEqualTo((IntValue2) propertyvalue)
				&& subtype == ((SubtypedIntValue) propertyvalue).subtype;
	}

	public final int getSubtype() {
		return subtype;
	}
}
