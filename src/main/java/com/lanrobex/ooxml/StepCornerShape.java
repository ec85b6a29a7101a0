/*
 * Builds an L-shaped step: a bar down the left side joined to a bar along the bottom. Their
 * thicknesses are set by two adjustment values, in units where 100000 equals the shorter side. The
 * constructors supply the adjustments (50000 each by default); updateGuides clamps them and
 * converts them to coordinates, and getPaths draws one path from those coordinates, so
 * updateGuides must run before getPaths.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepCornerShape extends ShapeBase {
    // adj1
    private double adjust1 = 50000;
    // adj2
    private double adjust2 = 50000;

    /**
     * The maxima let the bars reach the full frame: maxAdjust1 is 100000 * height over the shorter
     * side and maxAdjust2 is 100000 * width over it.
     */
    private double maxAdjust1;
    private double maxAdjust2;
    private double barRightX;
    private double barBottomY;
    private double halfBarRightX;
    private double midX;
    private double insetX;
    private double insetY;


    public StepCornerShape(double adjust1, double adjust2)
    {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
    }

    public StepCornerShape()
    {
    }

    /**
     * Only the keys adj1 and adj2 are read. A missing or null entry keeps the 50000 default, and
     * any other keys are ignored.
     */
    public StepCornerShape(Map<String, Double> avLst)
    {
        this();
        Double val = avLst.get("adj1");
        if (val != null) {
            this.adjust1 = val;
        }
        val = avLst.get("adj2");
        if (val != null) {
            this.adjust2 = val;
        }
    }


    @Override
    public final void updateGuides() {
        // For 200 by 100 the shorter side is 100, so maxAdjust1 is 100000 and maxAdjust2 is
        // 200000.
        maxAdjust1 = (double) 100000 * height / Math.min(width, height);

        maxAdjust2 = (double) 100000 * width / Math.min(width, height);

        // clamp both adjustments to [0, max]
        double x1 = adjust1 < 0 ? 0 : (adjust1 > maxAdjust1 ? maxAdjust1 : adjust1);

        // Negative adjustments become 0 and oversized ones become the maximum, so barRightX stays
        // within 0 to width and barBottomY within 0 to height.
        double x2 = adjust2 < 0 ? 0 : (adjust2 > maxAdjust2 ? maxAdjust2 : adjust2);

        // With both adjustments at 50000 the example gives barRightX 50 and barBottomY 100 - 50 =
        // 50, so the outline runs (0,0), (50,0), (50,50), (200,50), (200,100), (0,100).
        this.barRightX = Math.min(width, height) * x2 / (double) (100000);

        this.barBottomY = height * 1 -  Math.min(width, height) * x1 / (double) (100000);

        this.halfBarRightX = barRightX * 0.5;

        this.midX = this.barBottomY * 0.5 + this.height * 0.5;

        // Operator precedence makes the test (width - height) > 0. It holds in the example, so
        // insetX is barBottomY (50) and insetY is width (200); a tall or square shape gets 0 and
        // barRightX instead.
        this.insetX = width * 1  - height > 0 ? this.barBottomY : 0;

        this.insetY = width * 1  - height > 0 ? this.width : this.barRightX;


    }

    @Override
    public final Rectangle getBounds() {
        // The rectangle is built from insetX and insetY, so it reflects the most recent
        // updateGuides call.
        return new Rectangle(0, (int)(insetX), (int)(insetY), (int)(height));
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> result = new ArrayList<ShapePath>();
        // A single closed path that keeps every ShapePath default, since no mode or flag is set.
        ShapePath path = new ShapePath();
        path.add(new MoveToSegment(0 * 1, 0 * 1));
        path.add(new LineSegment(this.barRightX, 0));
        path.add(new LineSegment(this.barRightX, this.barBottomY));
        path.add(new LineSegment(this.width, this.barBottomY));
        path.add(new LineSegment(this.width, height * 1));
        path.add(new LineSegment(0 * 1, height * 1));
        path.add(new ClosePathSegment());
        result.add(path);
        return result;
    }
}
