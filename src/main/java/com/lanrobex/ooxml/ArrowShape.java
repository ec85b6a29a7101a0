/*
 * Builds a button shape whose icon is a right-pointing triangle, inside a frame that covers the
 * full width and height. updateGuides sets four guide fields from the size and getPaths reads
 * them, so it must run after size changes and before getPaths. getPaths returns four layers: frame
 * plus triangle, the triangle in Darken mode, the triangle outline and the frame outline.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ArrowShape extends ShapeBase {
    private double guideY2;
    private double guideY1;
    private double guideX2;
    private double guideX1;


    @Override
    public final void updateGuides() {

        // half of the icon size (three quarters of the shorter side)
        double x = Math.min(width, height) * 3d / 8d;

        // For 200 by 100, x is 37.5. The base runs from y 12.5 to 87.5 at x 62.5 (guideX2) and the
        // tip is at x 137.5 (guideX1), so guideX1 lies to the right of guideX2.
        guideY1 = height / 2 + 0 - x;
        guideY2 = height / 2 + x - 0;

        guideX2 = width / 2 + 0 - x;
        guideX1 = width / 2 + x - 0;
    }

    @Override
    public final Rectangle getBounds() {
        // Bounds start at the origin and cover the frame, with sizes truncated to int.
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> result = new ArrayList<ShapePath>();
        ShapePath path;

        // The frame rectangle and the triangle share one path as two closed subpaths, in the
        // default mode.
        path = new ShapePath();
        path.extrusionOk = false;
        path.stroked = false;

        path.add(new MoveToSegment(0, 0));
        path.add(new LineSegment(width, 0));
        path.add(new LineSegment(width, height));
        path.add(new LineSegment(0 * 1, height * 1));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX1, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.Darken;
        path.stroked = false;

        path.add(new MoveToSegment(guideX1, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        // In the outline layer hasStroke stays at the ShapePath default, and the base is walked from
        // guideY2 to guideY1, the reverse of the fills.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.None;

        path.add(new MoveToSegment(guideX1, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new ClosePathSegment());

        result.add(path);

        // Frame outline, with stroked and extrusionOk left at their defaults.
        path = new ShapePath();
        path.mode = ShapePath.CoordinateMode.None;
        path.add(new MoveToSegment(0, 0));
        path.add(new LineSegment(width, 0));
        path.add(new LineSegment(width, height));
        path.add(new LineSegment(0 * 1, height * 1));
        path.add(new ClosePathSegment());

        result.add(path);
        return result;
    }
}
