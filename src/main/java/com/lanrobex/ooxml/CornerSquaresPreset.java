/*
 * Builds a shape made of four equal squares, one in each corner of the inherited width-by-height
 * box. updateGuides sets the square side and the far edges from the current size. getTextRect and
 * getPaths only read those fields, so updateGuides must run after any size change and before
 * either getter, or they use stale or zero values.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class CornerSquaresPreset extends ShapeBase {

    /**
     * Side of every corner square; it stays zero until updateGuides runs.
     */
    private double side;
    private double bottom;
    private double right;

    @Override
    public final PresetShapeBounds getTextRect() {
        // The text area is the gap between the squares. Each guide is truncated to int, so
        // fractional values lose their fraction.
        return new PresetShapeBounds((int) side, (int) side, (int) right, (int) bottom);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> ret = new ArrayList<>();
        GeomPath p;

        // Top Left
        p = new GeomPath();
        p.add(new MoveTo(0, 0));
        p.add(new LineTo(side, 0));
        p.add(new LineTo(side, side));
        p.add(new LineTo(0, side));
        p.add(new ClosePath());
        ret.add(p);

        // Bottom Left
        p = new GeomPath();
        p.add(new MoveTo(0, bottom));
        p.add(new LineTo(side, bottom));
        p.add(new LineTo(side, height));
        p.add(new LineTo(0, height));
        p.add(new ClosePath());
        ret.add(p);

        // Top Right
        p = new GeomPath();
        p.add(new MoveTo(right, 0));
        p.add(new LineTo(width, 0));
        p.add(new LineTo(width, side));
        p.add(new LineTo(right, side));
        p.add(new ClosePath());
        ret.add(p);

        // Bottom Right
        p = new GeomPath();
        p.add(new MoveTo(right, bottom));
        p.add(new LineTo(width, bottom));
        p.add(new LineTo(width, height));
        p.add(new LineTo(right, height));
        p.add(new ClosePath());
        ret.add(p);

        return ret;
    }

    @Override
    public final void updateGuides() {
        // square side: a twentieth of the diagonal
        {
            // Example: width 300 and height 400 give a diagonal of 500, so side is 25, bottom is
            // 375 and right is 275.
            side = Math.sqrt(width * width + height * height + 0) * 1 / 20;
        }
        {
            bottom = height + 0 - side;
        }
        {
            right = width + 0 - side;
        }
    }
}
