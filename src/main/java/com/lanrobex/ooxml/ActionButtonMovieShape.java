/*
 * Builds the geometry for a movie action button. updateGuides scales seventeen fixed offsets,
 * given out of 21600, to the side s and adds them to the square's left or top edge, storing
 * nineteen guide fields. getPaths reads those fields into four GeomPath objects. The first fills
 * the box with the camera outline as a second subpath, the second darkens the outline, the third
 * strokes it, and the fourth outlines the box. Each of the first three paths uses the same
 * nineteen outline points, and the stroked path walks them in reverse.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a movie camera inside a centred square whose side s is 3/4 of the shorter box side, so
 * the camera never touches the box edges. Call updateGuides after resizing: until then every guide
 * is 0.0.
 */
public class ActionButtonMovieShape extends ShapeBase {

    @Override
    public final PresetShapeBounds getBounds() {
        // The bounds cover the whole box, not only the square the camera is drawn in; the (int)
        // casts drop any fraction.
        return new PresetShapeBounds(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<GeomPath> getPaths() {
        // A fresh list and fresh paths are built on each call from the current guide values.
        List<GeomPath> geomPathList = new ArrayList<GeomPath>();
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // This is the unstroked fill layer, with mode left at its default; the camera outline
            // follows the closed box in the same path.
            gp.stroked = false;
            gp.addSegment(new MoveTo(0, 0));
            gp.addSegment(new LineTo(width, 0));
            gp.addSegment(new LineTo(width, height));
            gp.addSegment(new LineTo(0, height));
            gp.addSegment(new ClosePath());
            // The camera outline starts on the square's left edge. For a 28800 by 28800 box, s =
            // 21600, so each guide is the square's edge, 3600, plus its raw offset; this point is
            // (3600, 3600 + 5280) = (3600, 8880).
            gp.addSegment(new MoveTo(leftArcX, topArcY));
            gp.addSegment(new LineTo(leftArcX, upperStepY));
            gp.addSegment(new LineTo(upperStepX, upperStepY));
            gp.addSegment(new LineTo(midStepX, midStepY));
            gp.addSegment(new LineTo(innerStepX, midStepY));
            gp.addSegment(new LineTo(innerStepX, innerStepY));
            gp.addSegment(new LineTo(innerMidX, innerStepY));
            gp.addSegment(new LineTo(innerMidX, innerMidY));
            gp.addSegment(new LineTo(lowerStepX, innerMidY));
            gp.addSegment(new LineTo(centerStepX, centerStepY));
            // This point and the next are the outline's only points on the square's right edge,
            // rightEdgeX = width/2 + s/2, which is 25200 in that example.
            gp.addSegment(new LineTo(rightEdgeX, centerStepY));
            gp.addSegment(new LineTo(rightEdgeX, rightStepY));
            gp.addSegment(new LineTo(centerStepX, rightStepY));
            gp.addSegment(new LineTo(boltTopX, boltTopY));
            gp.addSegment(new LineTo(innerMidX, boltTopY));
            gp.addSegment(new LineTo(innerMidX, rightStepY));
            gp.addSegment(new LineTo(boltTipX, boltTipY));
            gp.addSegment(new LineTo(midStepX, boltTipY));
            gp.addSegment(new LineTo(upperStepX, topArcY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // The Darken layer repeats the fill layer's outline point for point, without the box
            // rectangle.
            gp.mode = GeomPath.ShadeMode.Darken;
            gp.stroked = false;
            gp.addSegment(new MoveTo(leftArcX, topArcY));
            gp.addSegment(new LineTo(leftArcX, upperStepY));
            gp.addSegment(new LineTo(upperStepX, upperStepY));
            gp.addSegment(new LineTo(midStepX, midStepY));
            gp.addSegment(new LineTo(innerStepX, midStepY));
            gp.addSegment(new LineTo(innerStepX, innerStepY));
            gp.addSegment(new LineTo(innerMidX, innerStepY));
            gp.addSegment(new LineTo(innerMidX, innerMidY));
            gp.addSegment(new LineTo(lowerStepX, innerMidY));
            gp.addSegment(new LineTo(centerStepX, centerStepY));
            gp.addSegment(new LineTo(rightEdgeX, centerStepY));
            gp.addSegment(new LineTo(rightEdgeX, rightStepY));
            gp.addSegment(new LineTo(centerStepX, rightStepY));
            gp.addSegment(new LineTo(boltTopX, boltTopY));
            gp.addSegment(new LineTo(innerMidX, boltTopY));
            gp.addSegment(new LineTo(innerMidX, rightStepY));
            gp.addSegment(new LineTo(boltTipX, boltTipY));
            gp.addSegment(new LineTo(midStepX, boltTipY));
            gp.addSegment(new LineTo(upperStepX, topArcY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // The stroked outline has the same nineteen points, visited in reverse from the same
            // start, so it closes from (leftArcX, upperStepY) instead of from (upperStepX,
            // topArcY).
            gp.mode = GeomPath.ShadeMode.None;
            gp.addSegment(new MoveTo(leftArcX, topArcY));
            gp.addSegment(new LineTo(upperStepX, topArcY));
            gp.addSegment(new LineTo(midStepX, boltTipY));
            gp.addSegment(new LineTo(boltTipX, boltTipY));
            gp.addSegment(new LineTo(innerMidX, rightStepY));
            gp.addSegment(new LineTo(innerMidX, boltTopY));
            gp.addSegment(new LineTo(boltTopX, boltTopY));
            gp.addSegment(new LineTo(centerStepX, rightStepY));
            gp.addSegment(new LineTo(rightEdgeX, rightStepY));
            gp.addSegment(new LineTo(rightEdgeX, centerStepY));
            gp.addSegment(new LineTo(centerStepX, centerStepY));
            gp.addSegment(new LineTo(lowerStepX, innerMidY));
            gp.addSegment(new LineTo(innerMidX, innerMidY));
            gp.addSegment(new LineTo(innerMidX, innerStepY));
            gp.addSegment(new LineTo(innerStepX, innerStepY));
            gp.addSegment(new LineTo(innerStepX, midStepY));
            gp.addSegment(new LineTo(midStepX, midStepY));
            gp.addSegment(new LineTo(upperStepX, upperStepY));
            gp.addSegment(new LineTo(leftArcX, upperStepY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            // This is the box outline; extrusionOk stays at its default here, unlike in the three
            // paths above.
            gp.mode = GeomPath.ShadeMode.None;
            gp.addSegment(new MoveTo(0, 0));
            gp.addSegment(new LineTo(width, 0));
            gp.addSegment(new LineTo(width, height));
            gp.addSegment(new LineTo(0, height));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        return geomPathList;
    }

    /**
     * These guide fields are private and written only by updateGuides, so getPaths draws with
     * whatever values the last updateGuides call left.
     */
    private double leftArcX;
    private double topArcY;
    private double upperStepY;
    private double upperStepX;
    private double midStepX;
    private double midStepY;
    private double innerStepX;
    private double innerStepY;
    private double innerMidX;
    private double innerMidY;
    private double lowerStepX;
    private double centerStepX;
    private double centerStepY;
    private double rightEdgeX;
    private double rightStepY;
    private double boltTopX;
    private double boltTopY;
    private double boltTipX;
    private double boltTipY;

    // Guide positions scaled from a 21600-unit reference box
    @Override
    public final void updateGuides() {
        // arcHeight is s/2, so A and leftArcX are the top and left edges of the centred square and
        // rightEdgeX is its right edge. An 800 by 400 box gives A = 50, leftArcX = 250 and
        // rightEdgeX = 550.
        double arcHeight = Math.min(width, height) * 3 / 8;
        double A = height / 2 + 0 - arcHeight;
        double C = height;
        leftArcX = width / 2 + 0 - arcHeight;
        rightEdgeX = width / 2 + arcHeight - 0;
        final double s = Math.min(width, height) * 3 / 4.0;
        // Each offset is a fraction of 21600 scaled to s. The X offsets run from 1455 to 20595 and
        // the Y offsets from 5280 to 15592, all below 21600, so every point stays inside the
        // square. With s = 300, a = 1455 × 300 / 21600 ≈ 20.21.
        double a = 1455 * s / 21600;
        double b = 1905 * s / 21600;
        double c = 2325 * s / 21600;
        double d = 16155 * s / 21600;
        double l = 17010 * s / 21600;
        double p = 19335 * s / 21600;
        double r = 19725 * s / 21600;
        double u = 20595 * s / 21600;
        double f = 5280 * s / 21600;
        double g = 5730 * s / 21600;
        double h = 6630 * s / 21600;
        double i = 7492 * s / 21600;
        double k = 9067 * s / 21600;
        double n = 9555 * s / 21600;
        double q = 13342 * s / 21600;
        double t = 14580 * s / 21600;
        double v = 15592 * s / 21600;
        // The X guides add their offsets to the square's left edge. With s = 21600 in a
        // 28800-square box, upperStepX = 3600 + 1455 = 5055 and centerStepX = 3600 + 20595 =
        // 24195.
        upperStepX = leftArcX + a - 0;
        midStepX = leftArcX + b - 0;
        innerStepX = leftArcX + c - 0;
        boltTipX = leftArcX + d - 0;
        innerMidX = leftArcX + l - 0;
        lowerStepX = leftArcX + p - 0;
        boltTopX = leftArcX + r - 0;
        centerStepX = leftArcX + u - 0;
        // The Y guides add their offsets to the square's top edge A. In the same example, topArcY
        // = 3600 + 5280 = 8880, and innerStepY is the lowest at 3600 + 15592 = 19192.
        topArcY = A + f - 0;
        boltTipY = A + g - 0;
        rightStepY = A + h - 0;
        boltTopY = A + i - 0;
        midStepY = A + k - 0;
        upperStepY = A + n - 0;
        innerMidY = A + q - 0;
        centerStepY = A + t - 0;
        innerStepY = A + v - 0;
    }
}
