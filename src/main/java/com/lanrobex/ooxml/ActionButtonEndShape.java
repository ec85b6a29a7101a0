/*
 * Builds a button shape whose icon is a right-pointing triangle followed by a vertical bar, inside
 * a frame that covers the full width and height. updateGuides converts the size into guide fields
 * that getPaths reads, so it must run after any size change and before getPaths. getPaths returns
 * four layers: frame plus icon, the icon alone in Darken mode, the icon outline and the frame
 * outline.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonEndShape extends ShapeBase {
    /**
     * guideX2 and guideX4 are the icon's left and right edges, guideY1 and guideY2 its top and
     * bottom; guideX3 is the triangle's tip and guideX1 the bar's left edge.
     */
    private double guideX2;
    private double guideX4;
    private double guideX1;
    private double guideY2;
    private double guideX3;
    private double guideY1;


    @Override
    public final void updateGuides() {

        // half of the icon size (three quarters of the shorter side)
        double x = Math.min(width, height) * 3d / 8d;

        // For 200 by 100, x is 37.5, so the icon box spans x 62.5 to 137.5 and y 12.5 to 87.5.
        guideY1 = height / 2 + 0 - x;
        guideY2 = height / 2 + x - 0;

        guideX2 = width / 2 + 0 - x;
        guideX4 = width / 2 + x - 0;

        // Here x is the full icon size, 75 in the example. The bar starts 7/8 across at 128.125
        // and the tip sits 3/4 across at 118.75, which leaves a gap between them.
        x = Math.min(width, height) * 3d / 4d;
        guideX1 = 7d * x / 8d + guideX2 - 0;
        guideX3 = 3d * x / 4d + guideX2 - 0;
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

        path = new ShapePath();
        path.extrusionOk = false;
        path.stroked = false;

        path.add(new MoveToSegment(0, 0));
        path.add(new LineSegment(width, 0));
        path.add(new LineSegment(width, height));
        path.add(new LineSegment(0 * 1, height * 1));
        path.add(new ClosePathSegment());

        // The triangle's tip sits on the vertical centre and its base lies on guideX2, so it
        // points right.
        path.add(new MoveToSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX4, guideY1));
        path.add(new LineSegment(guideX4, guideY2));
        path.add(new LineSegment(guideX1, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.Darken;
        path.stroked = false;

        // Both icon subpaths are repeated in Darken mode, without the frame.
        path.add(new MoveToSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX4, guideY1));
        path.add(new LineSegment(guideX4, guideY2));
        path.add(new LineSegment(guideX1, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.None;

        // The outline walks the triangle base from guideY2 up to guideY1, the reverse of the fill
        // layers, and leaves stroked at its default.
        path.add(new MoveToSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX4, guideY1));
        path.add(new LineSegment(guideX4, guideY2));
        path.add(new LineSegment(guideX1, guideY2));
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
