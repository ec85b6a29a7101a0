/*
 * Builds the geometry for a return action button: a U-shaped band with a pointed head, placed
 * inside a centred square whose side s is 3/4 of the shorter box side. getPaths turns the guides
 * from updateGuides into four GeomPath objects. The first fills the box with the band as a second
 * subpath, the second darkens the band, the third strokes it, and the fourth outlines the box.
 * Every guide is 0.0 until updateGuides runs, so updateGuides must follow any change to width or
 * height.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonReturnShape extends ShapeBase {

    @Override
    public final PresetShapeBounds getBounds() {
        return new PresetShapeBounds(0, 0, (int) width, (int) height);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> geomPathList = new ArrayList<GeomPath>();
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            gp.stroked = false;
            gp.addSegment(new MoveTo(0, 0));
            gp.addSegment(new LineTo(width, 0));
            gp.addSegment(new LineTo(width, height));
            gp.addSegment(new LineTo(0, height));
            gp.addSegment(new ClosePath());
            // The outline starts at the head's right corner and climbs to its tip. For an 800 by
            // 400 box, where s = 300, it runs (550, 125), (475, 50), (400, 125), then down from
            // (437.5, 125) to (437.5, 237.5).
            gp.addSegment(new MoveTo(leftFaceX, topFaceY));
            gp.addSegment(new LineTo(frontLeftX, frontLeftY));
            gp.addSegment(new LineTo(width / 2, topFaceY));
            gp.addSegment(new LineTo(frontMidX, topFaceY));
            gp.addSegment(new LineTo(frontMidX, frontMidY));
            // The inner turn uses radius sideTopY = s/8, which is 37.5, and the outer turn uses
            // depthOffset = 3s/8, which is 112.5. Their difference, s/4, equals the band's width,
            // for example bottomFaceX − frontMidX = 512.5 − 437.5 = 75.
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 0, 5400000));
            gp.addSegment(new LineTo(sideLeftX, sideLowY));
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 5400000, 5400000));
            // The left side of the band runs between x = 325 and x = 250 in the example, which is
            // s/4 again.
            gp.addSegment(new LineTo(backLeftX, topFaceY));
            gp.addSegment(new LineTo(backTopX, topFaceY));
            gp.addSegment(new LineTo(backTopX, frontMidY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 10800000, -5400000));
            gp.addSegment(new LineTo(width / 2, rightFaceY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 5400000, -5400000));
            gp.addSegment(new LineTo(bottomFaceX, topFaceY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // The Darken layer repeats the fill outline without the box rectangle.
            gp.mode = GeomPath.ShadeMode.Darken;
            gp.stroked = false;
            gp.addSegment(new MoveTo(leftFaceX, topFaceY));
            gp.addSegment(new LineTo(frontLeftX, frontLeftY));
            gp.addSegment(new LineTo(width / 2, topFaceY));
            gp.addSegment(new LineTo(frontMidX, topFaceY));
            gp.addSegment(new LineTo(frontMidX, frontMidY));
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 0, 5400000));
            gp.addSegment(new LineTo(sideLeftX, sideLowY));
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 5400000, 5400000));
            gp.addSegment(new LineTo(backLeftX, topFaceY));
            gp.addSegment(new LineTo(backTopX, topFaceY));
            gp.addSegment(new LineTo(backTopX, frontMidY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 10800000, -5400000));
            gp.addSegment(new LineTo(width / 2, rightFaceY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 5400000, -5400000));
            gp.addSegment(new LineTo(bottomFaceX, topFaceY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            gp.extrusionOk = false;
            // The stroked outline walks the band in reverse from the same start. Its turns run the
            // other way, so its bottom straight runs end at (sideLeftX, rightFaceY) and (width/2,
            // sideLowY), not at the points the filled paths use.
            gp.mode = GeomPath.ShadeMode.None;
            gp.addSegment(new MoveTo(leftFaceX, topFaceY));
            gp.addSegment(new LineTo(bottomFaceX, topFaceY));
            gp.addSegment(new LineTo(bottomFaceX, frontMidY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 0, 5400000));
            gp.addSegment(new LineTo(sideLeftX, rightFaceY));
            gp.addSegment(new ArcTo(depthOffset, depthOffset, 5400000, 5400000));
            gp.addSegment(new LineTo(backTopX, topFaceY));
            gp.addSegment(new LineTo(backLeftX, topFaceY));
            gp.addSegment(new LineTo(backLeftX, frontMidY));
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 10800000, -5400000));
            gp.addSegment(new LineTo(width / 2, sideLowY));
            gp.addSegment(new ArcTo(sideTopY, sideTopY, 5400000, -5400000));
            gp.addSegment(new LineTo(frontMidX, topFaceY));
            gp.addSegment(new LineTo(width / 2, topFaceY));
            gp.addSegment(new LineTo(frontLeftX, frontLeftY));
            gp.addSegment(new ClosePath());
            geomPathList.add(gp);
        }
        {
            GeomPath gp = new GeomPath();
            // This is the box outline, with extrusionOk left at its default.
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
     * These fields are private and written only by updateGuides. sideTopY and depthOffset are
     * radii; the rest are absolute coordinates.
     */
    private double leftFaceX;
    private double topFaceY;
    private double frontLeftX;
    private double frontLeftY;
    private double frontMidX;
    private double frontMidY;
    private double sideTopY;
    private double sideLeftX;
    private double sideLowY;
    private double backLeftX;
    private double backTopX;
    private double depthOffset;
    private double rightFaceY;
    private double bottomFaceX;

    // Guide positions derived from the smaller side of the shape
    @Override
    public final void updateGuides() {
        // gd is s/2, so frontLeftY and rightFaceY are the square's top and bottom edges, and
        // backTopX and leftFaceX are its left and right edges. An 800 by 400 box gives 50, 350,
        // 250 and 550.
        double gd = Math.min(width, height) * 3 / 8;
        frontLeftY = height / 2 + 0 - gd;
        rightFaceY = height / 2 + gd - 0;
        backTopX = width / 2 + 0 - gd;
        leftFaceX = width / 2 + gd - 0;
        final double s = Math.min(width, height) * 3 / 4.0;
        // The Y guides add to the square's top edge and the X guides to its left edge. With s =
        // 300, topFaceY = 50 + 75 = 125, frontMidY = 50 + 187.5 = 237.5 and bottomFaceX = 250 +
        // 262.5 = 512.5.
        double gy = 3 * s / 4;
        double gd2 = 5 * s / 8;
        depthOffset = 3 * s / 8;
        double th = 1 * s / 4;
        sideLowY = frontLeftY + gy - 0;
        frontMidY = frontLeftY + gd2 - 0;
        topFaceY = frontLeftY + th - 0;
        bottomFaceX = backTopX + 7 * s / 8 - 0;
        frontLeftX = backTopX + gy - 0;
        frontMidX = backTopX + gd2 - 0;
        sideLeftX = backTopX + depthOffset - 0;
        backLeftX = backTopX + th - 0;
        // sideTopY is a radius, not a position: it is s/8, which is 37.5 when s = 300.
        sideTopY = 1 * s / 8;
    }
}
