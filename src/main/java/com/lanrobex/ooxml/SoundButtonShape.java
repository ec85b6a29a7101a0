/*
 * Builds the outline paths for a square action-button icon: a six-vertex shape, narrow from xA to
 * xB and widening to a full-height edge at xC, plus three short lines to its right. It sits in a
 * square of side 3/4 of the shorter edge centred in the shape. updateGuides sets the guides from
 * the inherited width and height, and getPaths reads them, so updateGuides must run after each
 * resize and before getPaths, or all guides are still 0.0. The six-vertex shape appears in the
 * unstroked rectangle path, the Darken fill and the mode None outline; only the outline carries
 * the three lines.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class SoundButtonShape extends ShapeBase {

    private double yA;

    private double xA;

    private double yB;

    private double xB;

    private double xC;

    private double yC;

    private double yD;

    private double xD;

    private double yE;

    private double xE;

    private double yF;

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
        outerFrame.add(new MoveToSegment(xA, yA));
        outerFrame.add(new LineSegment(xA, yB));
        outerFrame.add(new LineSegment(xB, yB));
        outerFrame.add(new LineSegment(xC, yC));
        outerFrame.add(new LineSegment(xC, yD));
        outerFrame.add(new LineSegment(xB, yA));
        outerFrame.add(new ClosePathSegment());
        parts.add(outerFrame);

        // ----

        ShapePath fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.Darken;
        fill.stroked = false;
        fill.add(new MoveToSegment(xA, yA));
        fill.add(new LineSegment(xA, yB));
        fill.add(new LineSegment(xB, yB));
        fill.add(new LineSegment(xC, yC));
        fill.add(new LineSegment(xC, yD));
        fill.add(new LineSegment(xB, yA));
        fill.add(new ClosePathSegment());
        parts.add(fill);

        // ----

        ShapePath stroke = new ShapePath();
        stroke.extrusionOk = false;
        stroke.mode = ShapePath.CoordinateMode.None;
        // Same six vertices as the fill, in reverse order.
        stroke.add(new MoveToSegment(xA, yA));
        stroke.add(new LineSegment(xB, yA));
        stroke.add(new LineSegment(xC, yD));
        stroke.add(new LineSegment(xC, yC));
        stroke.add(new LineSegment(xB, yB));
        stroke.add(new LineSegment(xA, yB));
        stroke.add(new ClosePathSegment());
        // Three open lines, each one MoveTo and one LineSegment with no close, from xD at yA,
        // height / 2 and yB to xE at yE, height / 2 and yF; since yE is above yA and yF is below
        // yB, the outer two fan out.
        stroke.add(new MoveToSegment(xD, yA));
        stroke.add(new LineSegment(xE, yE));
        stroke.add(new MoveToSegment(xD, height / 2.0));
        stroke.add(new LineSegment(xE, height / 2.0));
        stroke.add(new MoveToSegment(xD, yB));
        stroke.add(new LineSegment(xE, yF));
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
        // Casting truncates fractions, so a width of 10.7 gives a bounds width of 10.
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final void updateGuides() {
        double minSS = Math.min(width, height);
        double l = 0;
        double t = 0;

        // For a 160 x 160 shape: radius 60, so yD 20, yC 140, xA 20 and xE 140; with bevel 120 and
        // l and t zero, the guides below give yE 35, yA 57.5, yB 102.5, yF 125, xB 57.5, xC 95 and
        // xD 110.
        double radius = (3 * minSS) / 8.0;
        yD = t + height / 2.0 - radius;
        yC = t + height / 2.0 + radius;
        xA = l + width / 2.0 - radius;
        xE = l + width / 2.0 + radius;

        // icon side, 3/4 of the shorter edge
        double bevel = (3 * minSS) / 4.0;
        double fiveSixteenths = (5 * bevel) / 16.0;

        yE = bevel / 8.0 + yD - t;
        yA = yD + fiveSixteenths - t;
        yB = yD + (11 * bevel) / 16.0 - t;
        yF = yD + (7 * bevel) / 8.0 - t;

        xB = xA + fiveSixteenths - l;
        xC = (5 * bevel) / 8.0 + xA - l;
        xD = xA + (3 * bevel) / 4.0 - l;
    }

}
