/*
 * Builds the outline paths for a square action-button icon: an equal-radius arc outline holding a
 * small arc and a stem glyph, centred in the shape. updateGuides turns the inherited width and
 * height into the guide fields, and getPaths reads only those fields plus width and height. So
 * updateGuides must run after each resize and before getPaths, or every guide is still 0.0.
 * getPaths stacks five paths: an unstroked rectangle that also carries the round outline, a Darken
 * fill of outline, small arc and glyph, a Lighten fill of small arc and glyph, the same three
 * traced in mode None, and a bare frame rectangle.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class InformationButtonShape extends ShapeBase {

    private double radius;

    /**
     * Top edge of the centred icon square, half the height minus radius; the round outline and
     * every glyph y guide are measured from it.
     */
    private double centerY;

    private double midY;

    /**
     * Used as an x coordinate: the stem's left edge, cx plus 13/32 of the icon side.
     */
    private double lowY;

    private double lowerY;

    private double upperY;

    private double leftX;

    /**
     * Used as a y coordinate: where the stem meets the foot, centerY plus 13/16 of the icon side.
     */
    private double rightX;

    private double bottomY;

    private double innerX;

    private double outerRightX;

    private double outerY;

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> parts = new ArrayList<ShapePath>();

        ShapePath outerFrame = new ShapePath();
        outerFrame.extrusionOk = false;
        outerFrame.stroked = false;
        outerFrame.add(new MoveToSegment(0.0, 0.0));
        outerFrame.add(new LineSegment(width, 0.0));
        outerFrame.add(new LineSegment(width, height));
        outerFrame.add(new LineSegment(0.0, height));
        outerFrame.add(new ClosePathSegment());
        outerFrame.add(new MoveToSegment(width / 2.0, centerY));
        outerFrame.add(new ArcToSegment(radius, radius, 2160 * 7500.0, 2880 * 7500.0));
        outerFrame.add(new ClosePathSegment());
        parts.add(outerFrame);

        // ----

        ShapePath fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.Darken;
        fill.stroked = false;
        fill.add(new MoveToSegment(width / 2.0, centerY));
        fill.add(new ArcToSegment(radius, radius, 2160 * 7500.0, 2880 * 7500.0));
        fill.add(new ClosePathSegment());
        // Small arc of radius innerX from (width / 2, upperY), which is 1/32 of the icon side
        // below the square's top; no close follows it before the next MoveTo.
        fill.add(new MoveToSegment(width / 2.0, upperY));
        fill.add(new ArcToSegment(innerX, innerX, 2160 * 7500.0, 2880 * 7500.0));
        // Glyph outline, using the 200 x 100 example from updateGuides: from (85.94, 35.94) down
        // to y 40.63, right to the stem at x 92.97, down to y 73.44, left to x 85.94, down to the
        // foot at y 78.13, right to x 114.06, up to y 73.44, left to the stem's right edge at x
        // 97.66, and up to y 35.94.
        fill.add(new MoveToSegment(leftX, lowerY));
        fill.add(new LineSegment(leftX, midY));
        fill.add(new LineSegment(lowY, midY));
        fill.add(new LineSegment(lowY, rightX));
        fill.add(new LineSegment(leftX, rightX));
        fill.add(new LineSegment(leftX, bottomY));
        fill.add(new LineSegment(outerRightX, bottomY));
        fill.add(new LineSegment(outerRightX, rightX));
        fill.add(new LineSegment(outerY, rightX));
        fill.add(new LineSegment(outerY, lowerY));
        fill.add(new ClosePathSegment());
        parts.add(fill);

        // ----

        fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.Lighten;
        fill.stroked = false;
        // Same small arc and glyph as the Darken path but without the round outline, with the
        // glyph traced in the opposite direction.
        fill.add(new MoveToSegment(width / 2.0, upperY));
        fill.add(new ArcToSegment(innerX, innerX, 2160 * 7500.0, 2880 * 7500.0));
        fill.add(new MoveToSegment(leftX, lowerY));
        fill.add(new LineSegment(outerY, lowerY));
        fill.add(new LineSegment(outerY, rightX));
        fill.add(new LineSegment(outerRightX, rightX));
        fill.add(new LineSegment(outerRightX, bottomY));
        fill.add(new LineSegment(leftX, bottomY));
        fill.add(new LineSegment(leftX, rightX));
        fill.add(new LineSegment(lowY, rightX));
        fill.add(new LineSegment(lowY, midY));
        fill.add(new LineSegment(leftX, midY));
        fill.add(new ClosePathSegment());
        parts.add(fill);

        // ----

        ShapePath stroke = new ShapePath();
        stroke.extrusionOk = false;
        stroke.mode = ShapePath.CoordinateMode.None;
        stroke.add(new MoveToSegment(width / 2.0, centerY));
        stroke.add(new ArcToSegment(radius, radius, 2160 * 7500.0, 2880 * 7500.0));
        stroke.add(new ClosePathSegment());
        stroke.add(new MoveToSegment(width / 2.0, upperY));
        stroke.add(new ArcToSegment(innerX, innerX, 2160 * 7500.0, 2880 * 7500.0));
        stroke.add(new MoveToSegment(leftX, lowerY));
        stroke.add(new LineSegment(outerY, lowerY));
        stroke.add(new LineSegment(outerY, rightX));
        stroke.add(new LineSegment(outerRightX, rightX));
        stroke.add(new LineSegment(outerRightX, bottomY));
        stroke.add(new LineSegment(leftX, bottomY));
        stroke.add(new LineSegment(leftX, rightX));
        stroke.add(new LineSegment(lowY, rightX));
        stroke.add(new LineSegment(lowY, midY));
        stroke.add(new LineSegment(leftX, midY));
        stroke.add(new ClosePathSegment());
        parts.add(stroke);

        // Frame rectangle over the whole shape; unlike the other paths it leaves extrusionOk
        // unset.
        ShapePath inFrame = new ShapePath();
        inFrame.mode = ShapePath.CoordinateMode.None;

        inFrame.add(new MoveToSegment(0, 0));
        inFrame.add(new LineSegment(width, 0));
        inFrame.add(new LineSegment(width, height));
        inFrame.add(new LineSegment(0, height));
        inFrame.add(new ClosePathSegment());

        parts.add(inFrame);

        return parts;
    }

    @Override
    public final Rectangle getBounds() {
        // Casting truncates fractions, so a width of 10.7 gives a bounds width of 10.
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final void updateGuides() {
        double minSS = Math.min(width, height);
        double l = 0;
        double t = 0;

        // the icon fills a centered square whose side is 3/4 of the shorter edge
        double bevelW = (3 * minSS) / 4.0;
        double bevelH = bevelW;

        radius = (minSS * 3) / 8.0;
        // centerY and cx are the top-left corner of the icon square; for width 200 and height 100
        // this gives minSS 100, bevelW 75, radius 37.5, centerY 12.5 and cx 62.5.
        centerY = t + height / 2.0 - radius;
        double cx = l + width / 2.0 - radius;

        double x1 = l + (5 * bevelW) / 16.0;
        double x3 = l + (19 * bevelW) / 32.0;
        double x4 = l + (11 * bevelW) / 16.0;
        double x5 = l + (13 * bevelW) / 32.0;

        double y1 = t + (5 * bevelH) / 16.0;
        double y2 = t + bevelH / 32.0;
        double y3 = t + (3 * bevelH) / 8.0;
        double y4 = t + (13 * bevelH) / 16.0;
        double y5 = t + (7 * bevelH) / 8.0;

        // l and t are zero, so each guide is that corner plus a fraction of bevelW; in the 200 x
        // 100 example upperY is 14.84, lowerY 35.94, midY 40.63, rightX 73.44, bottomY 78.13,
        // leftX 85.94, lowY 92.97, outerY 97.66, outerRightX 114.06 and innerX 7.03.
        upperY = centerY + y2 - t;
        lowerY = centerY + y1 - t;
        midY = centerY + y3 - t;
        rightX = centerY + y4 - t;
        bottomY = centerY + y5 - t;
        leftX = cx + x1 - l;
        lowY = cx + x5 - l;
        outerY = cx + x3 - l;
        outerRightX = cx + x4 - l;
        innerX = (3 * bevelW) / 32.0;

    }

}
