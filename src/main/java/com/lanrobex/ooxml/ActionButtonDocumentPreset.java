/*
 * Builds a button shape whose icon is a page with its top-right corner folded down, inside a frame
 * that covers the full width and height. updateGuides turns the size into the guide fields, and
 * getPaths reads only those fields plus width and height. So updateGuides has to run after every
 * size change and before getPaths, or each guide keeps zero or a stale value. getPaths returns
 * five layers in order: frame plus page, page body, fold triangle, icon outline and frame outline.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonDocumentPreset extends ShapeBase {
    /**
     * guideY1 and guideY3 are the page's top and bottom edges, guideX1 and guideX3 its left and
     * right edges, and guideX2 and guideY2 are where the cut corner meets the top and right edges.
     */
    private double guideY1;
    private double guideX1;
    private double guideX2;
    private double guideY2;
    private double guideX3;
    private double guideY3;


    @Override
    public final void updateGuides() {

        // half of the icon size (three quarters of the shorter side)
        double x = Math.min(width, height) * 3d / 8d;

        guideY1 = height / 2 + 0 - x;
        guideY3 = height / 2 + x - 0;

        // The page is narrower than it is tall, 9/32 of the shorter side each way, which is 28.125
        // in the example, so its x range is 71.875 to 128.125.
        x = Math.min(width, height) * 9d / 32d;
        guideX1 = width / 2 + 0 - x;
        guideX3 = width / 2 + x - 0;

        // size of the folded corner
        x = Math.min(width, height) * 3d / 16d;
        // The fold is measured back from the right edge and down from the top edge: 18.75 in the
        // example, so the cut runs from (109.375, 12.5) to (128.125, 31.25).
        guideX2 = guideX3 + 0 - x;
        guideY2 = guideY1 + x - 0;
    }

    @Override
    public final Rectangle getBounds() {
        // Bounds start at the origin and cover the whole frame; the int casts truncate fractional
        // sizes toward zero.
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> result = new ArrayList<ShapePath>();
        ShapePath path;

        // The first layer keeps the default mode and holds the frame rectangle and the page
        // outline in one path, as two closed subpaths.
        path = new ShapePath();
        path.extrusionOk = false;
        path.stroked = false;

        path.add(new MoveToSegment(0, 0));
        path.add(new LineSegment(width, 0));
        path.add(new LineSegment(width, height));
        path.add(new LineSegment(0 * 1, height * 1));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX3, guideY3));
        path.add(new LineSegment(guideX1, guideY3));
        path.add(new ClosePathSegment());

        result.add(path);

        // The page body is traced again, with the corner as a step through (guideX2, guideY2), so
        // the fold triangle is left out of this layer.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.DarkenLess;
        path.stroked = false;

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX3, guideY3));
        path.add(new LineSegment(guideX1, guideY3));
        path.add(new ClosePathSegment());

        result.add(path);

        // Holds only the fold triangle, in Darken mode, filling the step left by the previous
        // layer.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.Darken;
        path.stroked = false;

        path.add(new MoveToSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new ClosePathSegment());

        result.add(path);

        // Leaves stroked at its default; after the closed page outline, an open subpath draws the
        // fold crease from the right edge in to (guideX2, guideY2) and up to the top edge.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.None;

        path.add(new MoveToSegment(guideX1, guideY1));
        path.add(new LineSegment(guideX2, guideY1));
        path.add(new LineSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX3, guideY3));
        path.add(new LineSegment(guideX1, guideY3));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(guideX3, guideY2));
        path.add(new LineSegment(guideX2, guideY2));
        path.add(new LineSegment(guideX2, guideY1));

        result.add(path);

        // Last layer is just the frame rectangle in mode None, with stroked and extrusionOk at
        // their defaults.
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
