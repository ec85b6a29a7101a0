/*
 * Turns a leaf drawing object's geometry into property entries: write() picks a video or an audio
 * route from the shape's flags, and the chosen route adds properties to the sink in a fixed order.
 * The two path writers walk each segment of each non-null path, collecting rounded x,y integer
 * pairs and opcode entries in two parallel lists, then emit a vertex array and a segment-type
 * array only when both lists are non-empty. writePath flattens arc-to segments into cubic curves,
 * while writePath4Video stores arc segments directly. The audio route may instead emit
 * recalculated preset adjust values and a fixed nine-point vertex list.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes a drawing object's path geometry into a EscherPropertyList as size, vertex and segment-type
 * properties.
 */
public final class ShapePathEncoder implements Exportable {
    /**
     * The drawing object read by write() for its leaf, fill, reference flags, z-order and
     * geometry; set by the constructor.
     */
    DrawingObject shape;

    /**
     * Property list that receives every property the writers add, in the order they are added.
     */
    EscherPropertyList sink;

    public ShapePathEncoder(DrawingObject shape, EscherPropertyList sink) {
        this.shape = shape;
        this.sink = sink;
    }

    /**
     * Does nothing unless the shape is a leaf with a non-null fill. The video check comes first
     * and returns, so a shape flagged as both video and audio only gets the video output.
     */
    @Override
    public final void write() throws IOException {
        if (shape.isLeaf()) {
            if (shape.getFill() != null) {
                if (shape.isVideoRef()) {
                    writePath4Video(shape, sink);
                    return;
                }

                if (shape.isAudioRef()) {
                    writePath4Audio(shape, sink);
                }
            }
        }
    }

    /**
     * Writes properties 320 and 321 as zero and the rounded width and height as 322 and 323 before
     * looking at paths, so these four are added even when there are no paths or no segments. The
     * size is also stored back on the geometry through setSize, which is why the audio caller
     * tries to pass a clone.
     */
    private static void writePath(ShapeGeometry shape, EscherPropertyList sink) {
        // The converted values, not the raw getWidth and getHeight, are used for the per-path
        // scaling, for setSize and for properties 322 and 323.
        double width = UnitConverter.convertRawLength(3, shape.getWidth());
        double height = UnitConverter.convertRawLength(3, shape.getHeight());

        shape.setSize(width, height);

        sink.add(new IntProperty2((short) 320, false, 0));
        sink.add(new IntProperty2((short) 321, false, 0));

        // Math.round returns a long and the int cast keeps only its low 32 bits, so a size beyond
        // the int range is not clamped.
        sink.add(new IntProperty2((short) 322, false, (int) Math
                .<Double> round(width)));
        sink.add(new IntProperty2((short) 323, false, (int) Math
                .<Double> round(height)));

        List<? extends ShapePath> paths = shape.getPaths();

        // A null or empty path list ends the method here, after the four size properties.
        if ((paths == null) || (paths.size() <= 0)) {
            return;
        }

        // coords1 holds flattened x,y integer pairs and emfpathCodes one entry per segment type,
        // both in segment order; every branch below adds coordinates in pairs, so coords1.size()
        // is always twice numPoints.
        List<Integer> coords1 = new ArrayList<Integer>();
        List<byte[]> emfpathCodes = new ArrayList<byte[]>();

        // The counts are shorts; compound additions wrap silently past 32767, and a total that
        // ends at zero or below makes the check after the loop skip both arrays.
        short numPoints = 0;
        short numTypes = 0;

        // Null entries in the path list are skipped without adding an END code.
        for (ShapePath p : paths) {
            if (p == null) {
                continue;
            }

            // scale from the path's own coordinate space to the shape size
            double scaleX = (p.width == null) ? 1.0 : width / p.width;
            // Example: a shape 200 wide whose path declares width 100 gives scaleX 2.0, so a point
            // at x 30 is written as 60; a null path width or height leaves that axis at 1.0.
            double scaleY = (p.height == null) ? 1.0 : height / p.height;

            List<PathSegment> segments = p.segments;
            if ((segments != null) && (segments.size() > 0)) {

                // newX and newY are the current point in shape units; they restart at 0,0 for
                // every path, so an arc-to before any move-to measures from the origin.
                double newX = 0;
                double newY = 0;

                for (PathSegment s : segments) {
                    // Move-to and line-to each add one vertex and one type entry and move the
                    // current point; they differ only in the opcode.
                    if (MoveToSegment.class.isInstance(s)) {
                        byte[] code = OpCodes.MOVE_TO;
                        MoveToSegment v = (MoveToSegment) s;
                        newX = v.getX() * scaleX;
                        newY = v.getY() * scaleY;
                        numPoints++;
                        numTypes++;

                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);

                    } else if (LineSegment.class.isInstance(s)) {

                        byte[] code = OpCodes.LINE_TO;
                        LineSegment v = (LineSegment) s;
                        newX = v.getX() * scaleX;
                        newY = v.getY() * scaleY;
                        numPoints++;
                        numTypes++;

                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                    } else if (QuadBezierSegment.class.isInstance(s)) {
                        // A quadratic curve is stored in the cubic layout: its single control
                        // point is written twice, followed by the end point, giving three vertices
                        // and two type entries, CURVE_TO then CURVE_END.
                        numPoints += 3;
                        numTypes += 2;

                        byte[] code = OpCodes.CURVE_TO;

                        QuadBezierSegment v = (QuadBezierSegment) s;
                        double ctrlX1 = v.getX1() * scaleX;
                        double ctrlY1 = v.getY1() * scaleY;
                        newX = v.getX2() * scaleX;
                        newY = v.getY2() * scaleY;

                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                        emfpathCodes.add(OpCodes.CURVE_END); // endpoint
                    } else if (BezierSegment.class.isInstance(s)) {
                        // A cubic curve writes both scaled control points and the end point, and
                        // moves the current point to the end point.
                        numPoints += 3;
                        numTypes += 2;

                        byte[] code = OpCodes.CURVE_TO;

                        BezierSegment v = (BezierSegment) s;

                        double ctrlX1 = v.getX1() * scaleX;
                        double ctrlY1 = v.getY1() * scaleY;

                        double ctrlX2 = v.getX2() * scaleX;
                        double ctrlY2 = v.getY2() * scaleY;

                        newX = v.getX3() * scaleX;
                        newY = v.getY3() * scaleY;

                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(ctrlX2));
                        coords1.add((int) Math.round(ctrlY2));
                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                        emfpathCodes.add(OpCodes.CURVE_END); // endpoint

                    } else if (!ArcSegment.class.isInstance(s)) {
                        // ArcSegment is not written in this mode
                        if (ArcToSegment.class.isInstance(s)) {
                            ArcToSegment v = (ArcToSegment) s;
                            // An arc-to with both radii zero writes nothing and leaves the current
                            // point unchanged; if only one radius is zero the curve generation
                            // below still runs.
                            if (v.getWidthRadius() != 0.0 || v.getHeightRadius() != 0.0) {
                                double rx = v.getWidthRadius() * scaleX;
                                double ry = v.getHeightRadius() * scaleY;
                                // Angles are stored in 60000ths of a degree; for example 5400000
                                // becomes 90.0. A swing of zero or more is treated as clockwise.
                                double stAng = v.getStartAngle() / 60000.0;
                                double swAng = v.getSwingAngle() / 60000.0;
                                boolean clockwise = swAng >= 0.0;
                                double startRad = Math.toRadians(stAng);
                                double endRad = Math.toRadians(stAng + swAng);
                                double sinStart = Math.sin(startRad);
                                double cosStart = Math.cos(startRad);
                                double sinEnd = Math.sin(endRad);
                                double cosEnd = Math.cos(endRad);

                                // correct the angles for non-uniform scaling
                                if (scaleX != scaleY) {
                                    // The ratio remaps each angle so it points to the same place
                                    // after the axes are stretched differently; with scaleX 2 and
                                    // scaleY 1, ratio 0.5 turns 45 degrees into atan2(0.354,
                                    // 0.707), about 26.6 degrees.
                                    double ratio = scaleY / scaleX;
                                    double startCorrected = Math.atan2(ratio * sinStart, cosStart);
                                    double endCorrected = Math.atan2(ratio * sinEnd, cosEnd);
                                    sinStart = Math.sin(startCorrected);
                                    cosStart = Math.cos(startCorrected);
                                    sinEnd = Math.sin(endCorrected);
                                    cosEnd = Math.cos(endCorrected);
                                }

                                // atan2(rx sin, ry cos) converts the start angle into the
                                // ellipse's parametric angle t, the one for which (rx cos t, ry
                                // sin t) lies on the ray at that angle.
                                double sinTerm = rx * sinStart;
                                double cosTerm = cosStart * ry;
                                double startAngle = Math.atan2(sinTerm, cosTerm);

                                // centre of the ellipse, from the current point
                                double centerX = newX - Math.cos(startAngle) * rx;
                                // Example: a current point of (100, 50) with rx = ry = 50 and
                                // start angle 0 gives t = 0 and centre (50, 50), so the arc begins
                                // exactly at the current point.
                                double centerY = newY - Math.sin(startAngle) * ry;

                                // baseAngle repeats startAngle. sweep is the parametric end angle
                                // minus it, made non-negative for clockwise arcs and negative
                                // otherwise, so equal start and end angles give 0 when clockwise
                                // but -2π when counter-clockwise.
                                double baseAngle = Math.atan2(sinTerm, cosTerm);
                                double sweep = Math.atan2(rx * sinEnd, cosEnd * ry) - baseAngle;
                                if (clockwise) {
                                    if (sweep < 0.0) {
                                        sweep += 2.0 * Math.PI;
                                    }
                                } else if (sweep >= 0.0) {
                                    sweep -= 2.0 * Math.PI;
                                }
                                // The normalized sweep and the swing in degrees go through
                                // ShapePathWriter.withWholeTurns, and its result alone sets the
                                // piece count and step below.
                                sweep = ShapePathWriter.withWholeTurns(sweep, swAng);

                                // approximate the arc with cubic curves of at most a quarter turn each
                                int pieces = (int) (Math.abs(sweep) * 2.0 / Math.PI) + 1;
                                // Example: a sweep of π gives (int) 2.0 + 1 = 3 pieces of π/3, and
                                // a sweep of 0.5 gives one piece; the +1 keeps every piece
                                // strictly shorter than a quarter turn and makes even a zero sweep
                                // run once.
                                double step = sweep / pieces;
                                int n = 0;
                                while (n < pieces) {
                                    // a0 and a1 are the parametric angles at the two ends of this
                                    // piece; n is incremented between them so a1 of one piece
                                    // equals a0 of the next.
                                    double a0 = n * step + baseAngle;
                                    n++;
                                    double a1 = n * step + baseAngle;
                                    double sum = a0 + a1;
                                    double mid = sum / 2.0;
                                    // p0 and p1 are the ellipse points at a0 and a1 relative to
                                    // the centre, rotated by rot = -(a0 + a1) / 2; the rotation is
                                    // undone when results are stored.
                                    double rot = -sum / 2.0;
                                    double sin0 = Math.sin(a0);
                                    double cos0 = Math.cos(a0);
                                    double sin1 = Math.sin(a1);
                                    double cos1 = Math.cos(a1);
                                    double sinMid = Math.sin(mid);
                                    double cosMid = Math.cos(mid);
                                    double sinRot = Math.sin(rot);
                                    double cosRot = Math.cos(rot);

                                    double rxCos = rx * cosRot;
                                    double rySin = ry * sinRot;
                                    double p0x = rxCos * cos0 - rySin * sin0;
                                    double rxSin = rx * sinRot;
                                    double ryCos = ry * cosRot;
                                    double p0y = rxSin * cos0 + ryCos * sin0;
                                    double p1x = rxCos * cos1 - rySin * sin1;
                                    double p1y = rxSin * cos1 + ryCos * sin1;

                                    // tangents at both ends
                                    double negRx = -rx;
                                    // t0 and t1 are the derivatives (-rx sin a, ry cos a) at a0
                                    // and a1, rotated the same way, giving the directions the two
                                    // control points must lie along.
                                    double negRxCos = negRx * cosRot;
                                    double t0x = negRxCos * sin0 - rySin * cos0;
                                    double negRxSin = negRx * sinRot;
                                    double t0y = sin0 * negRxSin + cos0 * ryCos;
                                    double t1x = negRxCos * sin1 - rySin * cos1;
                                    double t1y = negRxSin * sin1 + ryCos * cos1;

                                    // For a cubic, the point at parameter 1/2 is (P0 + 3C1 + 3C2 +
                                    // P3) / 8, so sumX and sumY are C1 + C2 chosen to put the
                                    // curve's midpoint on the ellipse point at mid.
                                    double sumX = ((rxCos * cosMid - rySin * sinMid) * 8.0 - p0x - p1x) / 3.0;
                                    double sumY = ((rxSin * cosMid + sinMid * ryCos) * 8.0 - p0y - p1y) / 3.0;
                                    // ctrl2X solves the system that keeps C1 on the tangent line
                                    // through p0 and C2 on the tangent line through p1 while C1 +
                                    // C2 equals the sum above; the denominator is the cross
                                    // product of the two tangents.
                                    double ctrl2X = ((sumY - p0y - p1y) * t1x * t0x + p1x * t1y * t0x
                                            + (p0x - sumX) * t0y * t1x) / (t1y * t0x - t1x * t0y);
                                    double ctrl1X = sumX - ctrl2X;
                                    double ctrl1Y = t0y * (ctrl1X - p0x) / t0x + p0y;
                                    double ctrl2Y = sumY - ctrl1Y;

                                    // The piece's end point is rotated back and shifted by the
                                    // centre, and becomes the current point for the next piece and
                                    // for later segments.
                                    newX = p1x * cosRot + p1y * sinRot + centerX;
                                    newY = -p1x * sinRot + p1y * cosRot + centerY;

                                    byte[] code = OpCodes.CURVE_TO;
                                    // Each piece adds both control points and the end point in
                                    // shape coordinates, rotated back the same way: three vertices
                                    // and two type entries, counted just below.
                                    coords1.add((int) Math.round(ctrl1X * cosRot + ctrl1Y * sinRot + centerX));
                                    coords1.add((int) Math.round(-ctrl1X * sinRot + ctrl1Y * cosRot + centerY));
                                    coords1.add((int) Math.round(ctrl2X * cosRot + ctrl2Y * sinRot + centerX));
                                    coords1.add((int) Math.round(-ctrl2X * sinRot + ctrl2Y * cosRot + centerY));
                                    coords1.add((int) Math.round(newX));
                                    coords1.add((int) Math.round(newY));
                                    emfpathCodes.add(code);
                                    emfpathCodes.add(OpCodes.CURVE_END);
                                    numTypes += 2;
                                    numPoints += 3;
                                }
                            }
                        } else if (ClosePathSegment.class.isInstance(s)) {
                            // A close adds a type entry but no vertex.
                            numTypes++;

                            byte[] code = OpCodes.CLOSE;

                            emfpathCodes.add(code);

                            // After a close the current point is NaN, so it stays undefined until
                            // a move-to, line-to or curve sets it again.
                            newX = Double.NaN;
                            newY = Double.NaN;
                        }
                    }
                }
            }

            // Each path ends with an optional NO_FILL entry when its mode is None and an optional
            // NO_STROKE entry when it is not stroked, then always END, so there is one END per
            // non-null path.
            if (ShapePath.CoordinateMode.None == p.mode) {
                numTypes++;
                emfpathCodes.add(OpCodes.NO_FILL);
            }

            if (!p.stroked) {
                numTypes++;
                emfpathCodes.add(OpCodes.NO_STROKE);
            }

            numTypes++;
            emfpathCodes.add(OpCodes.END);
        }

        // Because each non-null path adds END, numTypes is positive whenever a path was seen, so
        // this mostly skips output when no vertex was collected, for example paths holding only
        // closes; the four size properties stay in the sink.
        if (numPoints <= 0 || numTypes <= 0 || coords1.size() <= 0
                || emfpathCodes.size() <= 0) {
            return;
        }

        // Vertex array 325 has numPoints elements of 8 bytes; element i/2 holds coords1[i] at
        // offset 0 and coords1[i+1] at offset 4, written by LittleEndianStreams.putInt.
        ArrayCommand vertices = new ArrayCommand((short) 325, false, 6);
        vertices.setCount(numPoints);
        vertices.setElementCount(numPoints);
        vertices.setElementSize(8);

        // The i != size test ends correctly because coords1 always has an even length.
        for (int i = 0; i != coords1.size(); i += 2) {
            byte[] bs = new byte[8];
            LittleEndianStreams.putInt(bs, 0, coords1.get(i));
            LittleEndianStreams.putInt(bs, 4, coords1.get(i + 1));
            vertices.setElement(i / 2, bs);
        }

        sink.add(vertices);

        // Segment-type array 326 has numTypes elements of 2 bytes, one per collected code in
        // collection order; numTypes equals emfpathCodes.size() because every increment above is
        // paired with exactly one add.
        ArrayCommand segmentTypes = new ArrayCommand((short) 326, false, 6);
        segmentTypes.setCount(numTypes);
        segmentTypes.setElementCount(numTypes);
        segmentTypes.setElementSize(2);

        int index = 0;
        for (byte[] el : emfpathCodes) {
            segmentTypes.setElement(index++, el);
        }

        sink.add(segmentTypes);
    }

    /**
     * Returns without writing anything when the z-order is 20. Otherwise it writes the same four
     * size properties from the custom geometry's width and height, with no unit conversion,
     * per-path scaling or setSize call, then collects segments much as writePath does.
     */
    private static void writePath4Video(DrawingObject shape, EscherPropertyList sink) {
        if (20 == shape.getZOrder()) {
            return;
        }

        // getLine() must return a PathGeometry2 here, or a ClassCastException is thrown before any
        // property is added.
        PathGeometry2 pc = (PathGeometry2) shape.getLine();
        CustomGeometry cg = pc.getCustomGeometry();

        double width = cg.getWidth();
        double height = cg.getHeight();

        sink.add(new IntProperty2((short) 320, false, 0));
        sink.add(new IntProperty2((short) 321, false, 0));

        sink.add(new IntProperty2((short) 322, false, (int) Math
                .<Double> round(width)));
        sink.add(new IntProperty2((short) 323, false, (int) Math
                .<Double> round(height)));

        List<ShapePath> paths = cg.getPaths();

        if ((paths == null) || (paths.size() <= 0)) {
            return;
        }

        short numPoints = 0;
        short numTypes = 0;

        List<Integer> coords1 = new ArrayList<Integer>();
        List<byte[]> emfpathCodes = new ArrayList<byte[]>();

        for (ShapePath p : paths) {
            if (p == null) {
                continue;
            }

            List<PathSegment> segments = p.segments;
            if ((segments != null) && (segments.size() > 0)) {

                // Segments use their raw coordinates and no current point is kept between them;
                // ArcToSegment and any other unmatched type add nothing.
                for (PathSegment s : segments) {
                    if (MoveToSegment.class.isInstance(s)) {
                        byte[] code = OpCodes.MOVE_TO;
                        MoveToSegment v = (MoveToSegment) s;
                        double newX = v.getX();
                        double newY = v.getY();
                        numPoints++;
                        numTypes++;

                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);

                    } else if (LineSegment.class.isInstance(s)) {

                        byte[] code = OpCodes.LINE_TO;
                        LineSegment v = (LineSegment) s;
                        double newX = v.getX();
                        double newY = v.getY();
                        numPoints++;
                        numTypes++;

                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                    } else if (QuadBezierSegment.class.isInstance(s)) {
                        numPoints += 3;
                        numTypes += 2;

                        byte[] code = OpCodes.CURVE_TO;

                        QuadBezierSegment v = (QuadBezierSegment) s;

                        double ctrlX1 = v.getX1();
                        double ctrlY1 = v.getY1();

                        double newX = v.getX2();
                        double newY = v.getY2();

                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                        emfpathCodes.add(OpCodes.CURVE_END); // endpoint
                    } else if (BezierSegment.class.isInstance(s)) {
                        numPoints += 3;
                        numTypes += 2;

                        byte[] code = OpCodes.CURVE_TO;

                        BezierSegment v = (BezierSegment) s;

                        double ctrlX1 = v.getX1();
                        double ctrlY1 = v.getY1();

                        double ctrlX2 = v.getX2();
                        double ctrlY2 = v.getY2();

                        double newX = v.getX3();
                        double newY = v.getY3();

                        coords1.add((int) Math.round(ctrlX1));
                        coords1.add((int) Math.round(ctrlY1));
                        coords1.add((int) Math.round(ctrlX2));
                        coords1.add((int) Math.round(ctrlY2));
                        coords1.add((int) Math.round(newX));
                        coords1.add((int) Math.round(newY));
                        emfpathCodes.add(code);
                        emfpathCodes.add(OpCodes.CURVE_END); // endpoint

                    } else if (ArcSegment.class.isInstance(s)) {
                        // An arc is written directly as three coordinate pairs behind one ARC_TO
                        // entry: the centre (x + w, y + h), the radii (w, h), and the start and
                        // swing angles in degrees scaled by 65536.
                        numPoints += 3;
                        numTypes++;

                        byte[] code = OpCodes.ARC_TO;

                        ArcSegment v = (ArcSegment) s;

                        double x = v.getX();
                        double y = v.getY();
                        double width1 = v.getWidth();
                        double height1 = v.getHeight();
                        double stAng = v.getStartAngle() / 60000.0;
                        double swAng = v.getSwingAngle() / 60000.0;

                        double w = width1 / 2;
                        double h = height1 / 2;

                        // Example: an arc box at (10, 20) of size 100 by 40 gives w 50, h 20 and
                        // centre (60, 40).
                        double aRotationOrigin_x = x + w;
                        double aRotationOrigin_y = y + h;

                        coords1.add((int) Math.round(aRotationOrigin_x));
                        coords1.add((int) Math.round(aRotationOrigin_y));
                        coords1.add((int) Math.round(w));
                        coords1.add((int) Math.round(h));
                        // Example: a start of 5400000 (90 degrees) writes (360 - 90) * 65536 =
                        // 17694720, and a swing of 5400000 writes -90 * 65536 = -5898240; the
                        // start is measured back from 360 and the swing sign is flipped.
                        coords1
                                .add(Integer.valueOf((int) Math
                                        .<Double> round((360 - (stAng)) * 65536.0)));

                        final double arcAngleNum = (-(swAng)) * 65536;
                        coords1.add(Integer.valueOf((int) Math
                                .<Double> round(arcAngleNum)));
                        emfpathCodes.add(code);

                    } else if (ClosePathSegment.class.isInstance(s)) {
                        // A close adds a type entry without a vertex; unlike writePath there is no
                        // current point to clear.
                        numTypes++;

                        byte[] code = OpCodes.CLOSE;

                        emfpathCodes.add(code);
                    }
                }
            }

            if (ShapePath.CoordinateMode.None == p.mode) {
                numTypes++;
                emfpathCodes.add(OpCodes.NO_FILL);
            }

            if (!p.stroked) {
                numTypes++;
                emfpathCodes.add(OpCodes.NO_STROKE);
            }

            numTypes++;
            emfpathCodes.add(OpCodes.END);
        }

        if (numPoints <= 0 || numTypes <= 0 || coords1.size() <= 0
                || emfpathCodes.size() <= 0) {
            return;
        }

        // The vertex and segment-type arrays use the same layout and the same skip rule as in
        // writePath.
        ArrayCommand vertices = new ArrayCommand((short) 325, false, 6);
        vertices.setCount(numPoints);
        vertices.setElementCount(numPoints);
        vertices.setElementSize(8);

        for (int i = 0; i != coords1.size(); i += 2) {
            byte[] bs = new byte[8];
            LittleEndianStreams.putInt(bs, 0, coords1.get(i));
            LittleEndianStreams.putInt(bs, 4, coords1.get(i + 1));
            vertices.setElement(i / 2, bs);
        }

        sink.add(vertices);

        ArrayCommand segmentTypes = new ArrayCommand((short) 326, false, 6);
        segmentTypes.setCount(numTypes);
        segmentTypes.setElementCount(numTypes);
        segmentTypes.setElementSize(2);

        int index = 0;
        for (byte[] el : emfpathCodes) {
            segmentTypes.setElement(index++, el);
        }

        sink.add(segmentTypes);
    }

    /**
     * Output depends on the z-order: 0 sends the shape's fill geometry through writePath and
     * stops; any other value writes preset adjust properties, and 19 also writes a fixed
     * nine-vertex list from a PresetPath.
     */
    private static void writePath4Audio(DrawingObject shape, EscherPropertyList sink) {
        if (0 == shape.getZOrder()) {
            ShapeGeometry s;
            try {
                // writePath calls setSize on the geometry it gets, so a clone is tried first; when
                // clone throws CloneNotSupportedException the shape's own fill is passed and
                // resized instead.
                s = shape.getFill().clone();
            } catch (CloneNotSupportedException e) {
                s = shape.getFill();
            }

            writePath(s, sink);
            return;
        }

        // getLine() must return a PresetGeometry3 here, or a ClassCastException is thrown before
        // any property is written.
        PresetGeometry3 pg = (PresetGeometry3) shape.getLine();
        TransformProperty so = shape.getShapeStyle();

        // Width.of(2, 0L) is the fallback for both sides when the shape has no style transform.
        Width tmpWidth = Width.of(2, 0L);
        Width tmpHeight = Width.of(2, 0L);

        if (so != null) {
            tmpWidth = so.getWidth();
            tmpHeight = so.getHeight();
        }

        Map<String, Double> adjs = pg.getAdjusts();
        if (adjs != null) {
            // The map is replaced by AdjustCalculator's result for the preset name and size; each
            // of the keys adj1 to adj8 found in it is rounded and written as properties 327 to 334
            // in key order, and absent keys are skipped. A null input map skips this whole block.
            adjs = AdjustCalculator.calculate(pg.getName(), adjs, tmpWidth,
                    tmpHeight);

            Double adj1 = adjs.get("adj1");
            Double adj2 = adjs.get("adj2");
            Double adj3 = adjs.get("adj3");
            Double adj4 = adjs.get("adj4");
            Double adj5 = adjs.get("adj5");
            Double adj6 = adjs.get("adj6");
            Double adj7 = adjs.get("adj7");
            Double adj8 = adjs.get("adj8");

            if (null != adj1) {
                // Example: an adj1 value of 10800.4 is written as 10800 under property 327.
                sink.add(new IntProperty2((short) 327,
                        false, (int) Math.<Double> round(adj1)));
            }

            if (null != adj2) {
                sink.add(new IntProperty2((short) 328,
                        false, (int) Math.<Double> round(adj2)));
            }

            if (null != adj3) {
                sink.add(new IntProperty2((short) 329,
                        false, (int) Math.<Double> round(adj3)));
            }

            if (null != adj4) {
                sink.add(new IntProperty2((short) 330,
                        false, (int) Math.<Double> round(adj4)));
            }

            if (null != adj5) {
                sink.add(new IntProperty2((short) 331,
                        false, (int) Math.<Double> round(adj5)));
            }

            if (null != adj6) {
                sink.add(new IntProperty2((short) 332,
                        false, (int) Math.<Double> round(adj6)));
            }

            if (null != adj7) {
                sink.add(new IntProperty2((short) 333,
                        false, (int) Math.<Double> round(adj7)));
            }

            if (null != adj8) {
                sink.add(new IntProperty2((short) 334,
                        false, (int) Math.<Double> round(adj8)));
            }
        }

        // This branch writes only sizes 322 and 323 and vertex array 325; it adds no 320 or 321
        // and no segment-type array. A geometry that is not a PresetPath adds nothing further.
        if (19 == shape.getZOrder()) {
            ShapeGeometry geometry = pg.getGeometry();
            if (PresetPath.class.isInstance(geometry)) {
                PresetPath pp = (PresetPath) geometry;
                sink.add(new IntProperty2((short) 322, false, (int) Math
                        .<Double> round(pp.width)));

                sink.add(new IntProperty2((short) 323, false, (int) Math
                        .<Double> round(pp.height)));

                // The vertex count is fixed at nine, filled from the fields x1,y1 through x9,y9 in
                // order as elements 0 to 8.
                ArrayCommand vertices = new ArrayCommand((short) 325, false, 6);
                vertices.setCount(9);
                vertices.setElementCount(9);
                vertices.setElementSize(8);

                byte[] bs = new byte[8];

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x1));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y1));

                vertices.setElement(0, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x2));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y2));

                vertices.setElement(1, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x3));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y3));

                vertices.setElement(2, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x4));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y4));

                vertices.setElement(3, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x5));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y5));

                vertices.setElement(4, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x6));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y6));

                vertices.setElement(5, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x7));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y7));

                vertices.setElement(6, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x8));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y8));

                vertices.setElement(7, bs);

                LittleEndianStreams.putInt(bs, 0, (int) Math.<Double> round(pp.x9));
                LittleEndianStreams.putInt(bs, 4, (int) Math.<Double> round(pp.y9));

                vertices.setElement(8, bs);

                sink.add(vertices);
            }
        }
    }
}
