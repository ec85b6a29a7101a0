/*
 * An integer size value; of hands back the shared ZERO instance for 0, so every zero dimension
 * made through it is the same object.
 */
package com.lanrobex.ooxml;

public class Dimension extends IntProperty {

    public static final Dimension ZERO = new Dimension(0);

    public static Dimension of(int dim) {
        if (dim == 0) {
            return ZERO;
        }
        return new Dimension(dim);
    }

    public int toInt() {
        return getValue();
    }

    public Dimension(int dim) {
        super(dim);
    }
}
