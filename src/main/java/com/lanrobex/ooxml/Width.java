/*
 * Represents a length as a unit type from 0 to 5 plus a long value, with conversions among the
 * TWIPS, EMUS and POINT types. of returns shared instances for AUTO and for a zero PROMILS value
 * and a new Width otherwise. copy and clone both go through of, so those cases give back the
 * shared objects. Equality compares type and value exactly, with no unit conversion.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

public final class Width extends PropertyValue {

    // 0 = NIL, 1 = PROMILS, 2 = TWIPS, 3 = EMUS, 4 = POINT, 5 = AUTO
    private int type;

    private long value;

    @Override
    @SuppressWarnings("CloneDoesntCallSuperClone")
    public final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public static final Width AUTO = new Width(5, 0L);

    public static final Width PROMILS = new Width(1, 0L);

    public static final Width NIL = new Width(0, 0L);

    public static final Width EMUS = new Width(3, 0L);

    public final int getType() {
        return this.type;
    }

    public final long getValue() {
        return this.value;
    }

    /** The value in TWIPS, rounded. */
    public final long getRoundedValue() {
        // Example: 6350 EMUS converts to 10.0 and rounds to 10.
        return Math.round(convertTo(2));
    }

    /**
     * Only TWIPS, EMUS and POINT targets convert, and each converts only from the other two; every
     * other pair returns the raw value unchanged. Examples: 12700 EMUS gives 20.0 TWIPS, 100 POINT
     * gives 20.0 TWIPS, and 20 TWIPS gives 12700.0 EMUS.
     */
    public final double convertTo(int targetType) {
        if (this.type == targetType) {
            return this.value;
        }
        if (2 == targetType) {
            // to TWIPS
            switch (this.type) {
            case 3:
                return this.value / 12700.0 * 20.0;
            case 4:
                return this.value * 20.0 / 100.0;
            }
        } else if (3 == targetType) {
            // to EMUS
            if (this.type == 2) {
                return this.value * 127.0 * 100 / 20.0;
            } else if (this.type == 4) {
                return this.value * 127L;
            }
        } else if (4 == targetType) {
            // to POINT
            switch (this.type) {
            case 2:
                return this.value / 20.0;
            case 3:
                return this.value / 127.0;
            }
        }
        return this.value;
    }

    @Override
    public final boolean isEqualTo(PropertyValue other) {
        // Units are not converted, so 20 TWIPS and 12700 EMUS are not equal.
        if (other instanceof Width) {
            Width otherWidth = (Width)other;
            return this.type == otherWidth.type && this.value == otherWidth.value;
        }
        else {
            return false;
        }
    }

    @Override
    public final String toString() {
        switch (this.type) {
        case 5:
            return "Width: AUTO value " + this.value;
        case 0:
            return "Width: NIL value " + this.value;
        case 2:
            // The centimetre figure converts TWIPS to EMUS and divides by 360000 EMUS per
            // centimetre, so 567 TWIPS prints about 1.0.
            return "Width: TWIPS value " + this.value + " CM: " + this.value * 127.0 * 100 / 20.0 / 360000.0;
        case 1:
            return "Width: PROMILS value " + this.value;
        case 3:
            return "Width: EMUS value " + this.value + "CM: " + this.value / 360000.0;
        case 4:
            return "Width: POINT value " + this.value;
        default:
            throw new IllegalStateException("Illegal value type " + this.type);
        }
    }

    public static Width of(int type, long value) {
        // Type 5 returns AUTO, whose value is 0, whatever value was passed.
        if (type == 5) {
            return AUTO;
        }
        else if (type == 1 && value == 0) {
            return PROMILS;
        }
        else {
            return new Width(type, value);
        }
    }

    public Width(int type, long value) {
        // junit assertions reject types outside 0 to 5 with AssertionFailedError.
        Assert.assertTrue(type >= 0);
        Assert.assertTrue(type <= 5);
        this.type = type;
        this.value = value;
    }

    public final Width copy() throws CloneNotSupportedException {
        return Width.of(this.type, this.value);
    }
}
