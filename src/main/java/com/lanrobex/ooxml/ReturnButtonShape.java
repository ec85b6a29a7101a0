/*
 * Builds the outline paths for a square action-button icon: an arrowhead on the right joined to a
 * U-shaped band whose bends are arcs, in a square of side 3/4 of the shorter edge centred in the
 * shape. updateGuides sets the guide fields from the inherited width and height, and getPaths
 * reads them. So updateGuides must run after each resize and before getPaths, or all guides are
 * still 0.0. getPaths stacks four paths: an unstroked rectangle that also carries the figure, a
 * Darken fill of the figure, the figure traced in reverse in mode None, and a bare frame
 * rectangle.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ReturnButtonShape extends ShapeBase {

    private double xA;

    private double yA;

    private double xB;

    private double yB;

    private double xC;

    private double yC;

    private double arcY;

    private double yD;

    private double xD;

    private double yE;

    private double xE;

    private double arcX;

    private double xF;

    private double xG;

    @Override
    public final List<ShapePath> getPaths() {
        List<ShapePath> parts = new ArrayList<ShapePath>();

        ShapePath blank = new ShapePath();
        blank.extrusionOk = false;
        blank.stroked = false;
        blank.add(new MoveToSegment(0.0, 0.0));
        blank.add(new LineSegment(width, 0.0));
        blank.add(new LineSegment(width, height));
        blank.add(new LineSegment(0.0, height));
        blank.add(new ClosePathSegment());
        // The figure runs from the arrowhead's right tip (xA, yA) up to its point (xB, yB) and
        // back to yA at width / 2. It then goes down the band's inner side at xC, round the inner
        // bend, up at xE, out to the left edge xF, down and round the outer bend, up the right
        // side at xG and back to the tip.
        blank.add(new MoveToSegment(xA, yA));
        blank.add(new LineSegment(xB, yB));
        blank.add(new LineSegment(width / 2.0, yA));
        blank.add(new LineSegment(xC, yA));
        blank.add(new LineSegment(xC, yC));
        // Inner bend: two arcs of radius arcY, each given as a start angle and a sweep scaled by
        // 60000, joined by the line to (xD, yD).
        blank.add(new ArcToSegment(arcY, arcY, 0 * 60000.0, 90 * 60000.0));
        blank.add(new LineSegment(xD, yD));
        blank.add(new ArcToSegment(arcY, arcY, 90 * 60000.0, 90 * 60000.0));
        blank.add(new LineSegment(xE, yA));
        blank.add(new LineSegment(xF, yA));
        blank.add(new LineSegment(xF, yC));
        // Outer bend: radius arcX, with sweeps of the opposite sign to the inner bend's.
        blank.add(new ArcToSegment(arcX, arcX, 180 * 60000.0, -90 * 60000.0));
        blank.add(new LineSegment(width / 2.0, yE));
        blank.add(new ArcToSegment(arcX, arcX, 90 * 60000.0, -90 * 60000.0));
        blank.add(new LineSegment(xG, yA));
        blank.add(new ClosePathSegment());
        parts.add(blank);

        // ----

        ShapePath fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.Darken;
        fill.stroked = false;
        fill.add(new MoveToSegment(xA, yA));
        fill.add(new LineSegment(xB, yB));
        fill.add(new LineSegment(width / 2.0, yA));
        fill.add(new LineSegment(xC, yA));
        fill.add(new LineSegment(xC, yC));
        fill.add(new ArcToSegment(arcY, arcY, 0 * 60000.0, 90 * 60000.0));
        fill.add(new LineSegment(xD, yD));
        fill.add(new ArcToSegment(arcY, arcY, 90 * 60000.0, 90 * 60000.0));
        fill.add(new LineSegment(xE, yA));
        fill.add(new LineSegment(xF, yA));
        fill.add(new LineSegment(xF, yC));
        fill.add(new ArcToSegment(arcX, arcX, 180 * 60000.0, -90 * 60000.0));
        fill.add(new LineSegment(width / 2.0, yE));
        fill.add(new ArcToSegment(arcX, arcX, 90 * 60000.0, -90 * 60000.0));
        fill.add(new LineSegment(xG, yA));
        fill.add(new ClosePathSegment());
        parts.add(fill);

        // ----

        fill = new ShapePath();
        fill.extrusionOk = false;
        fill.mode = ShapePath.CoordinateMode.None;
        fill.add(new MoveToSegment(xA, yA));
        fill.add(new LineSegment(xG, yA));
        fill.add(new LineSegment(xG, yC));
        fill.add(new ArcToSegment(arcX, arcX, 0 * 60000.0, 90 * 60000.0));
        fill.add(new LineSegment(xD, yE));
        fill.add(new ArcToSegment(arcX, arcX, 90 * 60000.0, 90 * 60000.0));
        fill.add(new LineSegment(xF, yA));
        fill.add(new LineSegment(xE, yA));
        fill.add(new LineSegment(xE, yC));
        fill.add(new ArcToSegment(arcY, arcY, 180 * 60000.0, -90 * 60000.0));
        fill.add(new LineSegment(width / 2.0, yD));
        fill.add(new ArcToSegment(arcY, arcY, 90 * 60000.0, -90 * 60000.0));
        fill.add(new LineSegment(xC, yA));
        fill.add(new LineSegment(width / 2.0, yA));
        fill.add(new LineSegment(xB, yB));
        fill.add(new ClosePathSegment());
        parts.add(fill);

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
        return new Rectangle(0, 0, (int) width, (int) height);
    }

    @Override
    public final void updateGuides() {
        double minSS = Math.min(width, height);
        double l = 0;
        double t = 0;

        // For a 160 x 160 shape the radius is 60, so the icon square runs from xF 20 to xA 140 and
        // from yB 20 to yE 140.
        double radius = (3 * minSS) / 8.0;
        yB = t + height / 2.0 - radius;
        yE = t + height / 2.0 + radius;
        xF = l + width / 2.0 - radius;
        xA = l + width / 2.0 + radius;

        // icon side, 3/4 of the shorter edge
        double bevel = (3 * minSS) / 4.0;
        double threeQuarters = (3 * bevel) / 4.0;
        double fiveEighths = (5 * bevel) / 8.0;
        arcX = (3 * bevel) / 8.0;
        double quarter = bevel / 4.0;

        // l and t are zero; with bevel 120 these give yD 110, yC 95, yA 50, xG 125, xB 110, xC 95,
        // xD 65, xE 50, arcX 45 and arcY 15, so the arrowhead runs (140, 50), (110, 20), (80, 50).
        yD = yB + threeQuarters - t;
        yC = yB + fiveEighths - t;
        yA = yB + quarter - t;

        xG = (7 * bevel) / 8.0 + xF - l;
        xB = threeQuarters + xF - l;
        xC = fiveEighths + xF - l;
        xD = arcX + xF - l;
        xE = xF + quarter - l;

        arcY = bevel / 8.0;
    }

}
