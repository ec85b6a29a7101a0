/*
 * Builds the geometry for an information action button. updateGuides turns width and height into
 * guide fields, and getPaths reads those fields to emit five GeomPath objects in a fixed order.
 * The first fills the box and adds the large circle as a second subpath. The second darkens the
 * circle, dot and stem, the third lightens only the dot and stem, the fourth strokes all three,
 * and the last outlines the box. getPaths keeps no state of its own, so its output follows
 * whatever updateGuides last wrote.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the actionButtonInformation preset as five paths over the box 0..width by 0..height, with the inner geometry in a
 * centred square whose side s is 3/4 of the shorter box side. Call updateGuides after any change
 * to width or height: the guide fields start at 0.0 and would otherwise put those points at the
 * origin.
 */
public class ActionButtonInformationPreset extends ShapeBase {

    @Override
    public final PresetShapeBounds getBounds() {
        // The (int) casts drop any fractional part of width and height, and the bounds cover the
        // whole box, not just the inner square.
        return new PresetShapeBounds(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<GeomPath> getPaths() {
        // A new list and new GeomPath objects are built on each call; nothing is cached between
        // calls.
        List<GeomPath> geomPathList = new ArrayList<GeomPath>();
        {
            GeomPath gp = new GeomPath();
            // This is the unstroked fill layer. mode is left at GeomPath's default, and the circle
            // below is appended after the box's ClosePath, so both sit in one path.
            gp.extrusionOk = false;
            gp.stroked = false;
            gp.addSegment(new MoveTo(0, 0));
            gp.addSegment(new LineTo(width, 0));
            gp.addSegment(new LineTo(width, height));
            gp.addSegment(new LineTo(0, height));
            gp.addSegment(new ClosePath());
            // The circle starts on the top edge of the inner square, at its horizontal centre, and
            // its radius is s/2, so it spans the square. For an 800 by 400 box, s = 300, the
            // radius is 150 and the start point is (400, 50).
            gp.addSegment(new MoveTo(width / 2, topEllipseY));
            gp.addSegment(new ArcTo(ellipseRadius, ellipseRadius, 16200000, 21600000));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            gp.mode = GeomPath.ShadeMode.Darken;
            gp.stroked = false;
            gp.addSegment(new MoveTo(width / 2, topEllipseY));
            gp.addSegment(new ArcTo(ellipseRadius, ellipseRadius, 16200000, 21600000));
            gp.addSegment(new ClosePath());
            // The dot starts s/32 below the big circle's start point and uses highlightX = 3s/32
            // as its radius, which is 28.125 when s = 300.
            gp.addSegment(new MoveTo(width / 2, highlightY));
            gp.addSegment(new ArcTo(highlightX, highlightX, 16200000, 21600000));
            // This is the ten-corner stem. With s = 300 in an 800 by 400 box it runs (343.75,
            // 143.75), (343.75, 162.5), (371.875, 162.5), (371.875, 293.75), (343.75, 293.75),
            // (343.75, 312.5), (456.25, 312.5), (456.25, 293.75), (428.125, 293.75), (428.125,
            // 143.75).
            gp.addSegment(new MoveTo(bandLeftX, bandTopY));
            gp.addSegment(new LineTo(bandLeftX, bandMidY));
            gp.addSegment(new LineTo(bandLowY, bandMidY));
            gp.addSegment(new LineTo(bandLowY, bandMidLowY));
            gp.addSegment(new LineTo(bandLeftX, bandMidLowY));
            gp.addSegment(new LineTo(bandLeftX, bottomHighY));
            gp.addSegment(new LineTo(bottomRightX, bottomHighY));
            gp.addSegment(new LineTo(bottomRightX, bandMidLowY));
            gp.addSegment(new LineTo(bottomEdgeX, bandMidLowY));
            gp.addSegment(new LineTo(bottomEdgeX, bandTopY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // The Lighten layer leaves out the big circle and walks the same ten stem corners in
            // the opposite order to the Darken layer.
            gp.mode = GeomPath.ShadeMode.Lighten;
            gp.stroked = false;
            gp.addSegment(new MoveTo(width / 2, highlightY));
            gp.addSegment(new ArcTo(highlightX, highlightX, 16200000, 21600000));
            gp.addSegment(new MoveTo(bandLeftX, bandTopY));
            gp.addSegment(new LineTo(bottomEdgeX, bandTopY));
            gp.addSegment(new LineTo(bottomEdgeX, bandMidLowY));
            gp.addSegment(new LineTo(bottomRightX, bandMidLowY));
            gp.addSegment(new LineTo(bottomRightX, bottomHighY));
            gp.addSegment(new LineTo(bandLeftX, bottomHighY));
            gp.addSegment(new LineTo(bandLeftX, bandMidLowY));
            gp.addSegment(new LineTo(bandLowY, bandMidLowY));
            gp.addSegment(new LineTo(bandLowY, bandMidY));
            gp.addSegment(new LineTo(bandLeftX, bandMidY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // This is the stroked layer: stroked stays at its default, while every layer before it
            // sets it false. It traces the circle, dot and stem, with the stem in the Lighten
            // layer's order.
            gp.mode = GeomPath.ShadeMode.None;
            gp.addSegment(new MoveTo(width / 2, topEllipseY));
            gp.addSegment(new ArcTo(ellipseRadius, ellipseRadius, 16200000, 21600000));
            gp.addSegment(new ClosePath());
            gp.addSegment(new MoveTo(width / 2, highlightY));
            gp.addSegment(new ArcTo(highlightX, highlightX, 16200000, 21600000));
            gp.addSegment(new MoveTo(bandLeftX, bandTopY));
            gp.addSegment(new LineTo(bottomEdgeX, bandTopY));
            gp.addSegment(new LineTo(bottomEdgeX, bandMidLowY));
            gp.addSegment(new LineTo(bottomRightX, bandMidLowY));
            gp.addSegment(new LineTo(bottomRightX, bottomHighY));
            gp.addSegment(new LineTo(bandLeftX, bottomHighY));
            gp.addSegment(new LineTo(bandLeftX, bandMidLowY));
            gp.addSegment(new LineTo(bandLowY, bandMidLowY));
            gp.addSegment(new LineTo(bandLowY, bandMidY));
            gp.addSegment(new LineTo(bandLeftX, bandMidY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            // This is the box outline; unlike the other four paths, it leaves extrusionOk at its
            // default.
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

    // Guide positions derived from the smaller side of the shape
    @Override
    public final void updateGuides() {
        // ellipseRadius is 3/8 of the shorter side, which is half of s, so topEllipseY and
        // lEllipseX are the top and left edges of the centred square. An 800 by 400 box gives
        // radius 150, topEllipseY 50 and lEllipseX 250.
        ellipseRadius = Math.min(width, height) * 3 / 8;
        topEllipseY = height / 2 + 0 - ellipseRadius;
        double lEllipseX = width / 2 + 0 - ellipseRadius;
        final double s = Math.min(width, height) * 3 / 4.0;
        // Every inner guide is a fixed fraction of s added to the square's top or left edge. The
        // largest fractions, 7s/8 down and 11s/16 across, stay below s, so every corner lies
        // inside the square. With s = 300, bandMidLowY = 50 + 3900/16 = 293.75.
        double a = 5 * s / 16;
        double f = 3 * s;
        double h = 13 * s;
        highlightY = topEllipseY + 1 * s / 32 - 0;
        bandTopY = topEllipseY + a - 0;
        bandMidY = topEllipseY + f / 8 - 0;
        bandMidLowY = topEllipseY + h / 16 - 0;
        bottomHighY = topEllipseY + 7 * s / 8 - 0;
        bandLeftX = lEllipseX + a - 0;
        bandLowY = lEllipseX + h / 32 - 0;
        bottomEdgeX = lEllipseX + 19 * s / 32 - 0;
        bottomRightX = lEllipseX + 11 * s / 16 - 0;
        highlightX = f / 32;
    }

    /**
     * These fields are private and written only by updateGuides. They hold absolute coordinates,
     * except highlightX and ellipseRadius, which are radii.
     */
    private double highlightY;
    private double bandTopY;
    private double bandMidY;
    private double bandMidLowY;
    private double bottomHighY;
    private double topEllipseY;
    private double bandLeftX;
    private double bandLowY;
    private double bottomEdgeX;
    private double bottomRightX;
    private double highlightX;
    private double ellipseRadius;
}
