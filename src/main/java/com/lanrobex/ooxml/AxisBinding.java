/*
 * Holds an axis binding's two bound flags, axis id property, fill and line styles and an index,
 * with a nested Builder carrying the same fields; the index is set only through the constructors.
 */
package com.lanrobex.ooxml;

public final class AxisBinding {
    public AxisBinding(int index) {
        this.index = index;
    }

    /**
     * Returns 0 when no axis id property is set, so an unset id and an id of 0 look the same to
     * callers.
     */
    public final int getId() {
        if (this.axisId != null) {
            return this.axisId.getValue();
        }
        return 0;
    }

    public BooleanFlag lowerBound;
    public BooleanFlag upperBound;
    public IntProperty axisId;
    public ShapeDefaults fillStyle;
    public Fill3 lineStyle;
    int index;

    public static final class Builder {
        public Builder(int index) {
            this.index = index;
        }

        public BooleanFlag lowerBound;
        public BooleanFlag upperBound;
        public IntProperty axisId;
        public ShapeDefaults fillStyle;
        public Fill3 lineStyle;
        public int index;
    }
}
