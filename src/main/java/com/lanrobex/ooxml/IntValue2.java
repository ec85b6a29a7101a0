/*
 * Wraps one int as a property value; instances compare equal by the int alone, and zero is shared
 * through ZERO.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nullable;

public class IntValue2 extends PropertyValue {
    public int value;
    public static final IntValue2 ZERO = new IntProperty(0);

    @Override
    public Object clone() throws CloneNotSupportedException {
		return copy();
	}

    /**
     * of(0) returns ZERO itself and any other value a new object, so copy() and clone() of a zero
     * give back the shared instance.
     */
    public static IntValue2 of(int value) {
        if (value == 0)
            return ZERO;
        return new IntProperty(value);
    }

    public IntValue2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public final int intValue() {
        return this.value;
    }

    @Override
    public boolean isEqualTo(@Nullable PropertyValue propertyValue) {
        return (propertyValue instanceof IntValue2) && this.value == ((IntValue2) propertyValue).value;
    }

    @Override
    public String toString() {
        return "I(" + this.value + ")";
    }

	public IntValue2 copy() throws CloneNotSupportedException {
		return of(value);
	}
}
