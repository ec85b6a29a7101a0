/*
 * Boolean property value that exists only as two shared instances, TRUE_INSTANCE and
 * FALSE_INSTANCE. valueOf, copy and clone each hand back one of these, and no method changes the
 * value after construction.
 */
package com.lanrobex.ooxml;

/**
 * Represents a boolean value.
 * 
 * Only one object for TRUE and one object for FALSE is created.
 */
public final class BooleanValue2 extends PropertyValue {

    public final static BooleanValue2 FALSE_INSTANCE = new BooleanValue2(false);

    public final static BooleanValue2 TRUE_INSTANCE = new BooleanValue2(true);

    private boolean value;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Returns the shared instance for the same value, as copy does, rather than a new object.
        return copy();
    }

    private BooleanValue2(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }

    public final boolean isTrue() {
        return value;
    }

    public final boolean isEnabled() {
        return value;
    }

    public static BooleanValue2 valueOf(boolean value) {
        return value ? TRUE_INSTANCE : FALSE_INSTANCE;
    }

    @Override
    public final boolean isEqualTo(PropertyValue o) {
        // Any other kind of value, null included, compares unequal.
        return o instanceof BooleanValue2 ? this.value == ((BooleanValue2) o).value
                : false;
    }

    @Override
    public final String toString() {
        return value ? "TRUE" : "FALSE";
    }

    public final BooleanValue2 copy() {
        return BooleanValue2.valueOf(value);
    }
}
