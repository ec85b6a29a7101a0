/*
 * Builds a button shape whose icon is a question mark, a hooked curve and stem made of arcs and
 * lines plus a round dot, inside a frame that covers the full width and height. updateGuides
 * derives the guides from the size and getPaths reads them, so it must run after each size change
 * and before getPaths. getPaths returns four layers: frame plus icon, the icon in Darken mode, the
 * icon outline and the frame outline. The three icon layers repeat the same segment sequence.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class HelpButtonShape extends ShapeBase {
    /**
     * Some guides are positions offset by topY or leftX. Others, guideX1, guideX2, guideX3,
     * guideY3 and guideY4, are bare lengths that serve as arc radii; guideX2 also feeds the
     * position guideY1.
     */
    private double guideY1;
    private double guideY2;
    private double guideY3;
    private double guideX1;
    private double guideX2;
    private double guideX3;
    private double guideY4;
    private double guideX4;
    private double guideX5;
    private double guideX6;
    private double guideY5;
    private double guideY6;


    @Override
    public final void updateGuides() {

        // half of the icon size (three quarters of the shorter side)
        double x = Math.min(width, height) * 3d / 8d;

        // topY and leftX are the icon box's top-left corner. They stay local because only offsets
        // from them are kept; for 200 by 100 they are 12.5 and 62.5.
        double topY = height / 2 + 0 - x;
        double leftX = width / 2 + 0 - x;

        // From here x is the full icon size, 75 in the example, and each guide is a fraction of
        // it, for example guideY3 = 150 / 7, about 21.43.
        x = Math.min(width, height) * 3d / 4d;
        guideX1 = 1 * x / 7d;  //gd name="x1" fmla="*/ 1 x 7"
        guideX2 = 3 * x / 14d;  //gd name="x2" fmla="*/ 3 x 14"
        guideY3 = 2 * x / 7d;  //gd name="y3" fmla="*/ 2 x 7"
        guideY2 = guideY3 + topY - 0;  //gd name="y2" fmla="+ y3 topY 0"
        guideY5 = 17 * x / 28d + topY - 0;  //gd name="y5" fmla="+ 17/28 x topY 0"
        guideX5 = 21 * x / 28d + topY - 0;  //gd name="x5" fmla="+ 21/28 x topY 0"
        guideY6 = 11 * x / 14d + topY - 0;  //gd name="y6" fmla="+ 11/14 x topY 0"
        guideY1 = guideX2 + leftX - 0;  //gd name="y1" fmla="+ x2 leftX 0"
        guideX6 = 3 * x / 7d + leftX - 0;  //gd name="x6" fmla="+ 3/7 x leftX 0"
        guideX4 = 4 * x / 7d + leftX - 0;  //gd name="x4" fmla="+ 4/7 x leftX 0"
        guideX3 = 1 * x / 14d;  //gd name="x3" fmla="*/ 1 x 14"
        guideY4 = 3 * x / 28d;  //gd name="y4" fmla="*/ 3 x 28"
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

        // Angles passed to ArcToSegment are multiplied by 60000, the OOXML angle unit, so 180 *
        // 60000 is 180 degrees. Each arc takes two radii, a start angle and a sweep. For 200 by
        // 100 the curve starts at about (78.57, 33.93), and the first arc has radius about 21.43.
        path.add(new MoveToSegment(this.guideY1, this.guideY2));
        path.add(new ArcToSegment(this.guideY3, this.guideY3, 0 * 1 + 180 * 60000, 180 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 0, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 270 * 60000, -90 * 60000));
        // These three lines form the stem's bottom and left side: across from guideX4 to guideX6
        // at height guideX5 (68.75 in the example), then up to guideY5 (about 58.04).
        path.add(new LineSegment(this.guideX4, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideY5));
        // The return passes through the same two radius pairs in reverse order. The last arc, of
        // radius guideX1 (smaller than the outer guideY3), sweeps back 180 degrees to form the
        // inside of the hook.
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 180 * 60000, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 90 * 60000, -90 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX1, 0 * 1 + 0 * 60000, -180 * 60000));
        path.add(new ClosePathSegment());

        // The dot starts at (width / 2, guideY6) and sweeps a full 360 degrees, which gives a
        // closed circle of radius guideY4, about 8.04 in the example.
        path.add(new MoveToSegment(this.width / 2d, this.guideY6));
        path.add(new ArcToSegment(this.guideY4, this.guideY4, 270 * 60000, 360 * 60000));
        path.add(new ClosePathSegment());

        result.add(path);

        // The same icon geometry in Darken mode, without the frame.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.Darken;
        path.stroked = false;

        path.add(new MoveToSegment(this.guideY1, this.guideY2));
        path.add(new ArcToSegment(this.guideY3, this.guideY3, 0 * 1 + 180 * 60000, 180 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 0, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 270 * 60000, -90 * 60000));
        path.add(new LineSegment(this.guideX4, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideY5));
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 180 * 60000, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 90 * 60000, -90 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX1, 0 * 1 + 0 * 60000, -180 * 60000));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(this.width / 2d, this.guideY6));
        path.add(new ArcToSegment(this.guideY4, this.guideY4, 270 * 60000, 360 * 60000));
        path.add(new ClosePathSegment());

        result.add(path);

        // Outline layer for the icon, leaving stroked at its default.
        path = new ShapePath();
        path.extrusionOk = false;
        path.mode = ShapePath.CoordinateMode.None;

        path.add(new MoveToSegment(this.guideY1, this.guideY2));
        path.add(new ArcToSegment(this.guideY3, this.guideY3, 0 * 1 + 180 * 60000, 180 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 0, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 270 * 60000, -90 * 60000));
        path.add(new LineSegment(this.guideX4, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideX5));
        path.add(new LineSegment(this.guideX6, this.guideY5));
        path.add(new ArcToSegment(this.guideX1, this.guideX2, 180 * 60000, 90 * 60000));
        path.add(new ArcToSegment(this.guideX3, this.guideY4, 90 * 60000, -90 * 60000));
        path.add(new ArcToSegment(this.guideX1, this.guideX1, 0 * 1 + 0 * 60000, -180 * 60000));
        path.add(new ClosePathSegment());

        path.add(new MoveToSegment(this.width / 2d, this.guideY6));
        path.add(new ArcToSegment(this.guideY4, this.guideY4, 270 * 60000, 360 * 60000));
        path.add(new ClosePathSegment());

        result.add(path);

        // Frame outline, with stroked and extrusionOk left at their defaults.
        path = new ShapePath();
        path.mode = ShapePath.CoordinateMode.None;

        path.add(new MoveToSegment(0, 0));
        path.add(new LineSegment(this.width, 0));
        path.add(new LineSegment(this.width, this.height));
        path.add(new LineSegment(0, this.height));
        path.add(new ClosePathSegment());

        result.add(path);
        return result;
    }
}
