/*
 * Builds the outline paths for a square action-button icon: one closed polygon of 19 vertices
 * joined by straight segments, placed in a square of side 3/4 of the shorter edge and centred in
 * the shape. updateGuides turns the inherited width and height into the vertex guides, and
 * getPaths reads them. So updateGuides must run after each resize and before getPaths, or every
 * guide is still 0.0. getPaths stacks four paths: an unstroked rectangle that also carries the
 * polygon, a Darken fill of the polygon, the polygon traced in reverse in mode None, and a bare
 * frame rectangle.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class MovieButtonShape extends ShapeBase {

    private double originX;

    private double originY;

    private double xA;

    private double yA;

    private double xB;

    private double yB;

    private double xC;

    private double yC;

    private double xD;

    private double yD;

    private double xE;

    private double yE;

    private double xF;

    private double yF;

    /**
     * Right edge of the icon square, set as width / 2 + radius; since 2 * radius equals bevelW,
     * this is originX plus the full 21600 units.
     */
    private double xG;

    private double yG;

    private double xH;

    private double yH;

    private double xI;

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
        // The polygon starts at its top-left vertex and runs down the left side to yA first; the
        // Darken path repeats these 18 segments unchanged.
        outerFrame.add(new MoveToSegment(originX, originY));
        outerFrame.add(new LineSegment(originX, yA));
        outerFrame.add(new LineSegment(xA, yA));
        outerFrame.add(new LineSegment(xB, yB));
        outerFrame.add(new LineSegment(xC, yB));
        outerFrame.add(new LineSegment(xC, yC));
        outerFrame.add(new LineSegment(xD, yC));
        outerFrame.add(new LineSegment(xD, yD));
        outerFrame.add(new LineSegment(xE, yD));
        outerFrame.add(new LineSegment(xF, yE));
        outerFrame.add(new LineSegment(xG, yE));
        outerFrame.add(new LineSegment(xG, yF));
        outerFrame.add(new LineSegment(xF, yF));
        outerFrame.add(new LineSegment(xH, yG));
        outerFrame.add(new LineSegment(xD, yG));
        outerFrame.add(new LineSegment(xD, yF));
        outerFrame.add(new LineSegment(xI, yH));
        outerFrame.add(new LineSegment(xB, yH));
        outerFrame.add(new LineSegment(xA, originY));
        outerFrame.add(new ClosePathSegment());
        parts.add(outerFrame);

        // ----

        ShapePath fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.Darken;
        fill.stroked = false;
        fill.add(new MoveToSegment(originX, originY));
        fill.add(new LineSegment(originX, yA));
        fill.add(new LineSegment(xA, yA));
        fill.add(new LineSegment(xB, yB));
        fill.add(new LineSegment(xC, yB));
        fill.add(new LineSegment(xC, yC));
        fill.add(new LineSegment(xD, yC));
        fill.add(new LineSegment(xD, yD));
        fill.add(new LineSegment(xE, yD));
        fill.add(new LineSegment(xF, yE));
        fill.add(new LineSegment(xG, yE));
        fill.add(new LineSegment(xG, yF));
        fill.add(new LineSegment(xF, yF));
        fill.add(new LineSegment(xH, yG));
        fill.add(new LineSegment(xD, yG));
        fill.add(new LineSegment(xD, yF));
        fill.add(new LineSegment(xI, yH));
        fill.add(new LineSegment(xB, yH));
        fill.add(new LineSegment(xA, originY));
        fill.add(new ClosePathSegment());
        parts.add(fill);

        // ----

        ShapePath stroke = new ShapePath();
        stroke.extrusionOk = false;
        stroke.mode = ShapePath.CoordinateMode.None;
        // Same 19 vertices as the polygon above, in reverse order, so this outline runs right
        // along the top first.
        stroke.add(new MoveToSegment(originX, originY));
        stroke.add(new LineSegment(xA, originY));
        stroke.add(new LineSegment(xB, yH));
        stroke.add(new LineSegment(xI, yH));
        stroke.add(new LineSegment(xD, yF));
        stroke.add(new LineSegment(xD, yG));
        stroke.add(new LineSegment(xH, yG));
        stroke.add(new LineSegment(xF, yF));
        stroke.add(new LineSegment(xG, yF));
        stroke.add(new LineSegment(xG, yE));
        stroke.add(new LineSegment(xF, yE));
        stroke.add(new LineSegment(xE, yD));
        stroke.add(new LineSegment(xD, yD));
        stroke.add(new LineSegment(xD, yC));
        stroke.add(new LineSegment(xC, yC));
        stroke.add(new LineSegment(xC, yB));
        stroke.add(new LineSegment(xB, yB));
        stroke.add(new LineSegment(xA, yA));
        stroke.add(new LineSegment(originX, yA));
        stroke.add(new ClosePathSegment());
        parts.add(stroke);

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
        // Casting truncates fractions, so a height of 50.9 gives a bounds height of 50.
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final void updateGuides() {
        // For a 216 x 216 shape: minSS 216, radius 81, centerY and originX 27, xG 189 and bevelW
        // 162, so one 1/21600 unit is 0.0075 and xA = 27 + 1455 * 0.0075 = 37.9125.
        double minSS = Math.min(width, height);
        double l = 0;
        double t = 0;

        double radius = (minSS * 3) / 8.0;
        // centerY holds the top edge of the icon square (half the height minus radius) and originX
        // holds its left edge.
        double centerY = t + height / 2.0 - radius;
        originX = l + width / 2.0 - radius;
        xG = l + width / 2.0 + radius;

        // icon side; the guide offsets are given in 1/21600 of it
        double bevelW = minSS * 3 / 4.0;

        // Sorted by value, the x guides run originX < xA < xB < xC < xI < xD < xE < xH < xF < xG,
        // so their letters do not follow position.
        xA = originX + 1455 * bevelW / 21600.0 - l;
        xB = originX + 1905 * bevelW / 21600.0 - l;
        xC = originX + 2325 * bevelW / 21600.0 - l;
        xI = originX + 16155 * bevelW / 21600.0 - l;
        xD = originX + 17010 * bevelW / 21600.0 - l;
        xE = originX + 19335 * bevelW / 21600.0 - l;
        xH = originX + 19725 * bevelW / 21600.0 - l;
        xF = originX + 20595 * bevelW / 21600.0 - l;

        // Sorted by value, the y guides run originY < yH < yF < yG < yB < yA < yD < yE < yC; in
        // the 216 example yA = 27 + 9555 * 0.0075 = 98.6625.
        originY = centerY + 5280 * bevelW / 21600.0 - t;
        yH = centerY + 5730 * bevelW / 21600.0 - t;
        yF = centerY + 6630 * bevelW / 21600.0 - t;
        yG = centerY + 7492 * bevelW / 21600.0 - t;
        yB = centerY + 9067 * bevelW / 21600.0 - t;
        yA = centerY + 9555 * bevelW / 21600.0 - t;
        yD = centerY + 13342 * bevelW / 21600.0 - t;
        yE = centerY + 14580 * bevelW / 21600.0 - t;
        yC = centerY + 15592 * bevelW / 21600.0 - t;
    }

}
