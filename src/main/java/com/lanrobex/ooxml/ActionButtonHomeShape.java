/*
 * Builds a button shape whose icon is a house with a roof, chimney and door, inside a frame that
 * covers the full width and height. updateGuides derives fourteen guide coordinates from the size.
 * getPaths reads them together with width and height, so updateGuides must run after any size
 * change and before getPaths. getPaths returns five layers: frame plus the whole house, walls and
 * chimney in DarkenLess mode, roof and door in Darken mode, the outline with detail lines, and the
 * frame outline.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHomeShape extends ShapeBase {
    /**
     * guideX1 and guideX4 are the eave ends and guideY1 the roof apex height. guideX2 and guideX3
     * are the wall sides and guideY2 the floor. guideX5, guideX6 and guideY3 to guideY5 bound the
     * chimney, and guideX7, guideX8 and guideY6 bound the door.
     */
    private double guideY1;
    private double guideX1;
    private double guideX2;
    private double guideY2;
    private double guideX3;
    private double guideX4;
    private double guideX5;
    private double guideY3;
    private double guideY4;
    private double guideX6;
    private double guideY5;
    private double guideX7;
    private double guideY6;
    private double guideX8;


    @Override
    public final void updateGuides() {

        // half of the icon size (three quarters of the shorter side)
        double x = Math.min(width, height) * 3d / 8d;

        // For 200 by 100, x is 37.5, which puts the apex at y 12.5, the floor at 87.5 and the
        // eaves at x 62.5 and 137.5; the eaves sit at height / 2.
        guideY1 = height / 2 + 0 - x;
        guideY2 = height / 2 + x - 0;

        guideX1 = width / 2 + 0 - x;
        guideX4 = width / 2 + x - 0;

        // The remaining guides are fractions of the full icon size x (75 in the example), offset
        // from the icon's top-left corner. This gives walls at 71.875 and 128.125, a chimney
        // between 114.0625 and 123.4375, and a door between 95.3125 and 104.6875.
        x = Math.min(width, height) * 3d / 4d;
        guideX2 = 1 * x / 8d + guideX1 - 0;
        guideX3 = 7 * x / 8d + guideX1 - 0;
        guideX5 = 13 * x / 16d + guideX1 - 0;
        guideX6 = 11 * x / 16d + guideX1 - 0;
        guideX7 = 7 * x / 16d + guideX1 - 0;
        guideX8 = 9 * x / 16d + guideX1 - 0;

        // In the example the chimney top is at 17.1875, and its sides meet the 45-degree roof
        // slope exactly, at 26.5625 on the left and 35.9375 on the right; the door top is at
        // 68.75.
        guideY3 = 5 * x / 16d + guideY1 - 0;
        guideY4 = 1 * x / 16d + guideY1 - 0;
        guideY5 = 3 * x / 16d + guideY1 - 0;
        guideY6 = 3 * x / 4d + guideY1 - 0;
    }

    @Override
    public final Rectangle getBounds() {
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

        // The house is one polygon. It starts at the apex, runs down the left roof to the eave, in
        // to the wall, along the floor, out to the right eave and up the roof, goes round the
        // chimney, and closes back to the apex.
        path.add(new MoveToSegment(this.width / 2d, guideY1));
        path.add(new LineSegment(guideX1, this.height / 2d));
        path.add(new LineSegment(guideX2, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX4, this.height / 2d));
        path.add(new LineSegment(guideX5, guideY3));
        path.add(new LineSegment(guideX5, guideY4));
        path.add(new LineSegment(guideX6, guideY4));
        path.add(new LineSegment(guideX6, guideY5));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.DarkenLess;
        path.stroked = false;

        // The chimney is closed off along the roof slope, so it is filled as its own piece.
        path.add(new MoveToSegment(guideX5, guideY3));
        path.add(new LineSegment(guideX5, guideY4));
        path.add(new LineSegment(guideX6, guideY4));
        path.add(new LineSegment(guideX6, guideY5));
        path.add(new ClosePathSegment());


        // The walls are traced with the door cut out as a notch rising from the floor, which
        // leaves the door area to the Darken layer.
        path.add(new MoveToSegment(guideX2, this.height / 2d));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX7, guideY2));
        path.add(new LineSegment(guideX7, guideY6));
        path.add(new LineSegment(guideX8, guideY6));
        path.add(new LineSegment(guideX8, guideY2));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX3, this.height / 2d));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.Darken;
        path.stroked = false;

        // The roof is a single triangle from the apex to the two eaves, followed by the door
        // rectangle.
        path.add(new MoveToSegment(this.width / 2d, guideY1));
        path.add(new LineSegment(guideX1, this.height / 2d));
        path.add(new LineSegment(guideX4, this.height / 2d));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX7, guideY6));
        path.add(new LineSegment(guideX8, guideY6));
        path.add(new LineSegment(guideX8, guideY2));
        path.add(new LineSegment(guideX7, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.None;

        // The outline goes round the house in the opposite direction to the first layer and leaves
        // stroked at its default.
        path.add(new MoveToSegment(this.width / 2d, guideY1));
        path.add(new LineSegment(guideX6, guideY5));
        path.add(new LineSegment(guideX6, guideY4));
        path.add(new LineSegment(guideX5, guideY4));
        path.add(new LineSegment(guideX5, guideY3));
        path.add(new LineSegment(guideX4, this.height / 2d));
        path.add(new LineSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX2, this.height / 2d));
        path.add(new LineSegment(guideX1, this.height / 2d));
        path.add(new ClosePathSegment());

        // Three open subpaths follow: the chimney base along the roof, the eave line across the
        // wall tops, and the door's sides and top. None is closed, so no line is drawn along the
        // door sill.
        path.add(new MoveToSegment(guideX6, guideY5));
        path.add(new LineSegment(guideX5, guideY3));
        path.add(new MoveToSegment(guideX3, this.height / 2d));
        path.add(new LineSegment(guideX2, this.height / 2d));
        path.add(new MoveToSegment(guideX7, guideY2));
        path.add(new LineSegment(guideX7, guideY6));
        path.add(new LineSegment(guideX8, guideY6));
        path.add(new LineSegment(guideX8, guideY2));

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
