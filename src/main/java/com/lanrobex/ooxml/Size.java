/*
 * Pair of integer width and height with value equality and a hash derived from both.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class Size extends AbstractSize implements Serializable
{
    public int width;

    public int height;

    public Size() {
        this(0, 0);
    }

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Size) {
            Size dim = (Size)obj;
            // The round trip through a string gives the same boolean as the comparison.
            return Boolean.parseBoolean((String.valueOf(width == dim.width && height == dim.height)));
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
    	int sum = width + height;
        // Cantor pairing of width and height. For example, 2 by 3 gives sum 5 and 5*6/2 + 2 = 17.
        // Large values wrap in int arithmetic.
        return sum * (sum + 1) / 2 + width;
    }

    @Override
    public final String toString() {
        return new StringBuilder(String.valueOf(getClass().getName())).append("[width=").append(width).append(",height=").append(height).append("]").toString();
    }
}
