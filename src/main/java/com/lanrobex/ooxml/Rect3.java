/*
 * Integer rectangle with public x, y, width and height. It is compared by value and exposed as
 * doubles through the inherited getters.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class Rect3 extends Margins implements Serializable
{

    public int x;

    public int y;

    public int width;

    public int height;

    /**
     * The no-argument form is the empty rectangle at the origin.
     */
    public Rect3() {
        this(0, 0, 0, 0);
    }

    public Rect3(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two Rect3 are equal only when all four fields match, and any other object gives false.
        boolean flag = obj instanceof Rect3;
        boolean flag1 = false;
        if (!flag) {
            super.equals(obj);
        } else {
            Rect3 r = (Rect3)obj;
            flag1 = (x == r.x && y == r.y && width == r.width && height == r.height);
        }
        return flag1;
    }

    @Override
    public final double getHeight() {
        return (double)height;
    }

    @Override
    public final double getWidth() {
        return (double)width;
    }

    @Override
    public final double getX() {
        return (double)x;
    }

    @Override
    public final double getY() {
        return (double)y;
    }

    @Override
    public final String toString() {

        // Example output: com.lanrobex.ooxml.Rect3[x=1,y=2,width=3,height=4].
        return (new StringBuilder(String.valueOf(getClass().getName()))).append("[x=").append(x).append(",y=").append(y).append(",width=").append(width).append(",height=").append(height).append("]").toString();
    }

}
