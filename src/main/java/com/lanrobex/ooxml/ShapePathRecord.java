/*
 * Turns a shape's Escher property list into a Geometry: either a named preset with adjust values,
 * or a custom path decoded from raw point, segment and guide tables. createShape picks the route
 * from the type field. Any type other than 0 and 100 goes through NameCodec and AdjustCalculator
 * to a PresetGeometry3. Types 0 and 100 feed a CustomGeometry.GeometryPathBuilder and wrap the
 * result in a PathGeometry2. For custom paths, resolveValues first evaluates the guide formulas
 * into a list of doubles, calling resolveOperand for each operand. The path walk then replaces any
 * coordinate in the reserved range just above Integer.MIN_VALUE with the matching entry of that
 * list. One of the two constructors fills the fields, and createShape only reads them.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Each instance carries the inputs for one shape and produces its Geometry through createShape.
 * The private helpers isIndexValid, resolveValues and resolveOperand exist only to serve that
 * call, and nothing is cached between calls.
 */
public final class ShapePathRecord implements GeometryProvider {
    /**
     * May be null. In the preset branch a null list leaves all eight adjust slots null. In the
     * custom branch it makes createShape return null, because no builder is created.
     */
    EscherPropertyList properties;
    /**
     * Selects the route in createShape: 0 and 100 build a custom path, every other value a preset.
     */
    short type;
    /**
     * Read only in the preset branch, where NameCodec.decode turns it into the preset name; the
     * second constructor leaves it null.
     */
    String name;
    /**
     * Passed as xs to AdjustCalculator for presets. For custom paths it reaches resolveOperand,
     * which reads it for the tags 1272, 1276 and 1278.
     */
    Width valueX;
    /**
     * Passed as ys to AdjustCalculator for presets. resolveOperand reads it for the tags 1273,
     * 1277 and 1279.
     */
    Width valueY;
    /**
     * Only set by the second constructor and only read by resolveOperand, for tag 1271.
     */
    Width valueZ;
    /**
     * Only needed when the shape carries property 769: its linkTable turns that property's int
     * value into the EscherContainer that supplies the guides, points and segments.
     */
    DocumentWriter document;

    // Preset
    public ShapePathRecord(final EscherPropertyList properties, final short type, final String name,
                           final Width valueX, final Width valueY) {
        // This constructor sets name but leaves valueZ and document null, so tag 1271 resolves to
        // its literal value and the linked-container lookup has no document to use.
        this.properties = properties;
        this.type = type;
        this.name = name;
        this.valueX = valueX;
        this.valueY = valueY;
    }

    /**
     * Used for custom shapes: it sets valueZ and document but leaves name null, and the preset
     * branch would pass that null name to NameCodec.decode.
     */
    public ShapePathRecord(final EscherPropertyList properties, final short type, final Width valueX, final Width valueY,
                           final Width valueZ, DocumentWriter document) {
        this.properties = properties;
        this.type = type;
        this.valueX = valueX;
        this.valueY = valueY;
        this.valueZ = valueZ;
        this.document = document;
    }

    /**
     * Builds a new Geometry from the fields on every call. The result is a PresetGeometry3 for
     * preset types. For types 0 and 100 it is a PathGeometry2 when properties is non-null, and
     * null otherwise.
     */
    @Override
    public final Geometry createShape() {
        final EscherPropertyList properties = this.properties;

        Geometry geometry = null;

        // Only the exact values 0 and 100 fall into the custom-path else branch; for example, type
        // 1 or type 101 both take the preset route.
        if (0 != this.type && 100 != this.type) {
            final String name = this.name;
            // The decoded name is used both as the AdjustCalculator key and as the PresetGeometry3
            // name, so both see the same string.
            final String presetName = NameCodec.decode(name);
            // Properties 327 to 334 are the same eight ids that resolveOperand treats as adjust
            // values 1 to 8. Here they are read as DoubleProperty, and any absent property becomes
            // null.
            final DoubleProperty adj = properties == null ? null : properties.getProperty(327);
            final DoubleProperty adj2 = properties == null ? null : properties.getProperty(328);
            final DoubleProperty adj3 = properties == null ? null : properties.getProperty(329);
            final DoubleProperty adj4 = properties == null ? null : properties.getProperty(330);
            final DoubleProperty adj5 = properties == null ? null : properties.getProperty(331);
            final DoubleProperty adj6 = properties == null ? null : properties.getProperty(332);
            final DoubleProperty adj7 = properties == null ? null : properties.getProperty(333);
            final DoubleProperty adj8 = properties == null ? null : properties.getProperty(334);
            final Width xs = this.valueX;
            final Width ys = this.valueY;

            // Slots are always added in order, so the list has exactly eight entries and each
            // keeps its position even when a property is absent. For example, if only 329 is
            // present, the list is null, null, v, null, null, null, null, null.
            final List<Double> adjList = new ArrayList<Double>();
            adjList.add(adj == null ? null : adj.doubleValue());
            adjList.add(adj2 == null ? null : adj2.doubleValue());
            adjList.add(adj3 == null ? null : adj3.doubleValue());
            adjList.add(adj4 == null ? null : adj4.doubleValue());
            adjList.add(adj5 == null ? null : adj5.doubleValue());
            adjList.add(adj6 == null ? null : adj6.doubleValue());
            adjList.add(adj7 == null ? null : adj7.doubleValue());
            adjList.add(adj8 == null ? null : adj8.doubleValue());

            // AdjustCalculator receives the preset name, the eight possibly-null adjust values and
            // the shape's two Width values, and returns named values for the preset.
            final Map<String, Double> map = AdjustCalculator.calculate(presetName, adjList, xs, ys);
            // A null or empty map from the calculator gives a preset with no adjust overrides
            // rather than an empty map.
            if (map == null || map.isEmpty()) {
                geometry = new PresetGeometry3(presetName);
            } else {
                geometry = new PresetGeometry3(presetName, map);
            }
        } else {
            // These stay 0 when props is null, and the check below then replaces width and height
            // with 21600.
            double rcLeft = 0;
            double rcWidth = 0;
            double rcTop = 0;
            double rcHeight = 0;

            EscherPropertyList props = this.properties;
            Width width = this.valueX;
            Width height = this.valueY;
            Width val = this.valueZ;
            DocumentWriter documentWriter = this.document;

            if (props != null) {
                // The four properties 320 to 323 are read as the left, top, right and bottom edges
                // of a rectangle. Each absent property counts as 0.
                final IntProperty2 outGuideRectLeft = (IntProperty2) props.getProperty(320);
                final IntProperty2 outGuideRectTop = (IntProperty2) props.getProperty(321);
                final IntProperty2 outGuideRectRight = (IntProperty2) props.getProperty(322);
                final IntProperty2 outGuideRectBottom = (IntProperty2) props.getProperty(323);

                final int left = outGuideRectLeft == null ? 0 : outGuideRectLeft.getValue();
                final int top = outGuideRectTop == null ? 0 : outGuideRectTop.getValue();
                final int right = outGuideRectRight == null ? 0 : outGuideRectRight.getValue();
                final int bottom = outGuideRectBottom == null ? 0 : outGuideRectBottom.getValue();
                // Width and height are differences of the edges: for example, left 1000, right
                // 11000, top 0 and bottom 5000 give rcLeft 1000, rcWidth 10000 and rcHeight 5000.
                // A right edge less than the left one gives a negative width.
                rcLeft = left;
                rcTop = top;
                rcWidth = right - rcLeft;
                rcHeight = bottom - rcTop;
            }

            // The fallback applies only when both sizes are zero. Left 5000, right 5000, top 0 and
            // bottom 8000 keeps width 0 and height 8000.
            if (rcWidth == 0 && rcHeight == 0) {
                rcWidth = 21600;
                rcHeight = 21600;
            }

            // Stays null when props is null, which makes the whole method return null for types 0
            // and 100.
            CustomGeometry custGeom = null;

            if (props != null) {
                // The builder is sized before any path is added, so even a geometry without
                // segments carries the rectangle size.
                final CustomGeometry.GeometryPathBuilder builder = new CustomGeometry.GeometryPathBuilder();
                builder.setSize(rcWidth, rcHeight);
                byte[] pathRaw;
                byte[] calculatedAdjRaw;
                // When property 769 is present, the tables come from a linked container rather
                // than from this shape's own properties.
                final IntProperty2 outPathInfo = (IntProperty2) props.getProperty(769);
                List<Double> calculatedAdjList;
                if (outPathInfo != null) {
                    final int segmentInfo = outPathInfo.getValue();
                    // The int value of property 769 is the lookup key into the document's link
                    // table.
                    final EscherContainer shape = documentWriter.linkTable.getContainer(segmentInfo);
                    if (shape != null) {
                        final EscherPropertyList p2 = shape.getProperties();
                        // Guides, points and segments come from the linked container's properties.
                        // Adjust values and the other looked-up properties still come from this
                        // shape's props, passed as the second argument.
                        calculatedAdjList = resolveValues(p2, props, rcLeft, rcTop, rcWidth, rcHeight, width, height, val);
                        pathRaw = p2.getVertices();
                        calculatedAdjRaw = p2.getSegmentInfo();
                    } else {
                        // With no container found, all three tables are null. The check below then
                        // skips the path walk, but build still runs and yields a geometry with
                        // size only.
                        calculatedAdjList = null;
                        pathRaw = null;
                        calculatedAdjRaw = null;
                    }
                } else {
                    // Without a link, the shape's own property list supplies both the guide
                    // formulas and the adjust values.
                    calculatedAdjList = resolveValues(
                            props,
                            props, rcLeft, rcTop, rcWidth, rcHeight, width, height, val);
                    pathRaw = props.getVertices();
                    calculatedAdjRaw = props.getSegmentInfo();
                }

                // Both the point table and the segment table must be non-null and non-empty;
                // otherwise no path commands are added.
                if ((pathRaw != null && 0 != pathRaw.length && calculatedAdjRaw != null && 0 != calculatedAdjRaw.length)) {

                    // Both tables start with a short element count. ptCount counts point entries
                    // in pathRaw, and verticesCount counts segment entries in calculatedAdjRaw.
                    final short ptCount = ByteReader.readShort(pathRaw, 0);
                    final short verticesCount = ByteReader.readShort(calculatedAdjRaw, 0);
                    // byte size of one point entry: 8 for two ints, 4 for two shorts
                    final int segmentType = OpCodes.elementSize(pathRaw);

                    // Coordinates from Integer.MIN_VALUE to Integer.MIN_VALUE + 127 refer to calculated guide values.
                    boolean first = true;
                    // pi is the next unread point entry. Each segment type below advances it by
                    // the number of points it uses, so segments and points are consumed in
                    // lockstep.
                    int pi = 0;
                    // The walk ends when either table runs out. Once every point has been used,
                    // the check at the bottom of the body applies any trailing segments that take
                    // no points.
                    for (int verticesIndex = 0; verticesIndex < verticesCount && pi < ptCount; ++verticesIndex) {
                        // A new path starts with coordinate mode Norm and stroking on, before the
                        // segment that triggered it is applied. END sets first back to true, so
                        // the next segment starts another path.
                        if (first) {
                            builder.beginPath();
                            builder.setMode(ShapePath.CoordinateMode.Norm);
                            builder.setStroke(true);
                            // The path's own width and height are set only when both are positive,
                            // so a rectangle with a right edge left of its left edge keeps the
                            // builder's default.
                            if (rcWidth > 0 && rcHeight > 0) {
                                builder.setPathWidth(rcWidth);
                                builder.setPathHeight(rcHeight);
                            }
                        }

                        // Segment entries are compared by byte content with Arrays.equals, so each
                        // OpCodes constant must match the entry byte for byte.
                        final byte[] vertice = OpCodes.element(verticesIndex, calculatedAdjRaw);

                        if (Arrays.equals(vertice, OpCodes.MOVE_TO)) {

                            final int intX;
                            final int intY;

                            // MOVE_TO uses one point. The loop condition pi < ptCount already
                            // guarantees that one point is left, so no extra bound check is made
                            // here.
                            final byte[] ptRaw = OpCodes.element(pi, pathRaw);
                            ++pi;

                            // With 8-byte entries x and y are ints at offsets 0 and 4. With 4-byte
                            // entries they are shorts at 0 and 2. Any other size gives 0, 0, but
                            // the point still counts as consumed.
                            if (8 == segmentType) {
                                intX = ByteReader.readInt(ptRaw, 0);
                                intY = ByteReader.readInt(ptRaw, 4);
                            } else if (4 == segmentType) {
                                intX = ByteReader.readShort(ptRaw, 0);
                                intY = ByteReader.readShort(ptRaw, 2);
                            } else {
                                intX = 0;
                                intY = 0;
                            }

                            double x = intX;
                            double y = intY;
                            // A value between Integer.MIN_VALUE and Integer.MIN_VALUE + 127
                            // selects guide result number value minus Integer.MIN_VALUE;
                            // Integer.MIN_VALUE + 5 picks entry 5. An index beyond the computed
                            // list gives 0.0. A short-sized point lies between -32768 and 32767,
                            // so only 8-byte points can reach this range.
                            if (Integer.MIN_VALUE <= intX && intX <= Integer.MIN_VALUE + 127) {
                                int idx = intX - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    x = 0.0;
                                }
                            }
                            if (Integer.MIN_VALUE <= intY && intY <= Integer.MIN_VALUE + 127) {
                                int idx = intY - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    y = 0.0;
                                }
                            }
                            // The resolved coordinates are passed in the units of the path size
                            // set by setSize and setPathWidth; no scaling happens here.
                            builder.moveTo(
                                    new PathPoint(x),
                                    new PathPoint(y));
                            // Clearing first keeps the following segments in the same path until
                            // an END segment sets it again.
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.LINE_TO)) {
                            final int intPtX;
                            final int intPtY;
                            // LINE_TO uses exactly one point, decoded and resolved the same way as
                            // for MOVE_TO.
                            final byte[] ptRaw = OpCodes.element(pi, pathRaw);
                            ++pi;

                            if (8 == segmentType) {
                                intPtX = ByteReader.readInt(ptRaw, 0);
                                intPtY = ByteReader.readInt(ptRaw, 4);
                            } else if (4 == segmentType) {
                                intPtX = ByteReader.readShort(ptRaw, 0);
                                intPtY = ByteReader.readShort(ptRaw, 2);
                            } else {
                                intPtX = 0;
                                intPtY = 0;
                            }

                            double x = intPtX;
                            double y = intPtY;
                            if (Integer.MIN_VALUE <= intPtX && intPtX <= Integer.MIN_VALUE + 127) {
                                int idx = intPtX - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    x = 0.0;
                                }
                            }
                            if (Integer.MIN_VALUE <= intPtY && intPtY <= Integer.MIN_VALUE + 127) {
                                int idx = intPtY - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    y = 0.0;
                                }
                            }
                            // Each line runs from the builder's current point to the resolved
                            // point.
                            builder.lineTo(
                                    new PathPoint(x),
                                    new PathPoint(y));
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.ARC_TO) && pi + 3 <= ptCount) {
                            // centre, radii, start and sweep angle
                            final int cx;
                            final int cy;
                            final int rx;
                            final int ry;
                            final int stAng;
                            final int swAng;

                            {
                                // The arc's guard pi + 3 <= ptCount means the three points are
                                // only read when all three exist. With pi 5 and ptCount 7 the
                                // segment matches no branch, consumes nothing and leaves first
                                // unchanged.
                                final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                // The first point holds the centre, the second the two radii, and
                                // the third the start and sweep values, each as an x/y pair.
                                if (8 == segmentType) {
                                    cx = ByteReader.readInt(ptRaw1, 0);
                                    cy = ByteReader.readInt(ptRaw1, 4);
                                    rx = ByteReader.readInt(ptRaw2, 0);
                                    ry = ByteReader.readInt(ptRaw2, 4);
                                    stAng = ByteReader.readInt(ptRaw3, 0);
                                    swAng = ByteReader.readInt(ptRaw3, 4);
                                } else if (4 == segmentType) {
                                    cx = ByteReader.readShort(ptRaw1, 0);
                                    cy = ByteReader.readShort(ptRaw1, 2);
                                    rx = ByteReader.readShort(ptRaw2, 0);
                                    ry = ByteReader.readShort(ptRaw2, 2);
                                    stAng = ByteReader.readShort(ptRaw3, 0);
                                    swAng = ByteReader.readShort(ptRaw3, 2);
                                } else {
                                    cx = 0;
                                    cy = 0;
                                    rx = 0;
                                    ry = 0;
                                    stAng = 0;
                                    swAng = 0;
                                }
                            }

                            // Each of the six values is resolved on its own, so any of them may
                            // name a guide result while the others are literal.
                            double dCx = cx;
                            if (Integer.MIN_VALUE <= cx && cx <= Integer.MIN_VALUE + 127) {
                                int idx = cx - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dCx = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dCx = 0.0;
                                }
                            }
                            double dCy = cy;
                            if (Integer.MIN_VALUE <= cy && cy <= Integer.MIN_VALUE + 127) {
                                int idx = cy - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dCy = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dCy = 0.0;
                                }
                            }
                            double dRx = rx;
                            if (Integer.MIN_VALUE <= rx && rx <= Integer.MIN_VALUE + 127) {
                                int idx = rx - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dRx = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dRx = 0.0;
                                }
                            }
                            double dRy = ry;
                            if (Integer.MIN_VALUE <= ry && ry <= Integer.MIN_VALUE + 127) {
                                int idx = ry - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dRy = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dRy = 0.0;
                                }
                            }
                            double dStAng = stAng;
                            if (Integer.MIN_VALUE <= stAng && stAng <= Integer.MIN_VALUE + 127) {
                                int idx = stAng - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dStAng = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dStAng = 0.0;
                                }
                            }
                            double dSwAng = swAng;
                            if (Integer.MIN_VALUE <= swAng && swAng <= Integer.MIN_VALUE + 127) {
                                int idx = swAng - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dSwAng = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dSwAng = 0.0;
                                }
                            }

                            // The arc is handed over as a bounding box: cx 100, cy 50, rx 40 and
                            // ry 20 give left 60, top 30, width 80 and height 40.
                            final double arcLeft = dCx - dRx;
                            final double arcTop = dCy - dRy;
                            final double arcWidth = dRx * 2.0;
                            final double arcHeight = dRy * 2.0;

                            // The value is divided by 65536, reduced modulo 360 and subtracted
                            // from 360. For example, 5898240 gives 90, 90 % 360 = 90 and
                            // startAngle 270. Java's % keeps the sign, so -5898240 gives -90 and
                            // startAngle 450.
                            double startAngle = 360.0 - dStAng / 65536.0 % 360.0;
                            // The sweep is reduced the same way and then negated, so 11796480 (180
                            // after division) becomes -180 and a negative input becomes positive.
                            double sweepAngle = -(dSwAng / 65536.0 % 360.0);

                            if (sweepAngle == -360) {
                                sweepAngle = -359.985;  // allow very small amount
                            } else if (sweepAngle == 360) {
                                sweepAngle = 359.985;
                            }

                            // Both angles are multiplied by 60000 before the call, so startAngle
                            // 270 is passed as 16200000 and sweep -180 as -10800000.
                            builder.arcTo(
                                    new PathPoint(arcLeft),
                                    new PathPoint(arcTop),
                                    new PathPoint(arcWidth),
                                    new PathPoint(arcHeight),
                                    new PathPoint(startAngle * 60000.0),
                                    new PathPoint(sweepAngle * 60000.0));
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.QUAD_TO) && pi + 2 <= ptCount) {
                            // QUAD_TO uses two points and only runs when pi + 2 <= ptCount; with
                            // fewer points left the segment is skipped without consuming any.
                            final int c1x;
                            final int c1y;
                            final int c2x;
                            final int c2y;

                            {
                                final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                if (8 == segmentType) {
                                    c1x = ByteReader.readInt(ptRaw1, 0);
                                    c1y = ByteReader.readInt(ptRaw1, 4);
                                    c2x = ByteReader.readInt(ptRaw2, 0);
                                    c2y = ByteReader.readInt(ptRaw2, 4);
                                } else if (4 == segmentType) {
                                    c1x = ByteReader.readShort(ptRaw1, 0);
                                    c1y = ByteReader.readShort(ptRaw1, 2);
                                    c2x = ByteReader.readShort(ptRaw2, 0);
                                    c2y = ByteReader.readShort(ptRaw2, 2);
                                } else {
                                    c1x = 0;
                                    c1y = 0;
                                    c2x = 0;
                                    c2y = 0;
                                }
                            }

                            // All four coordinates go through the same guide-reference check as
                            // MOVE_TO.
                            double dC1x = c1x;
                            if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                int idx = c1x - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC1x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC1x = 0.0;
                                }
                            }
                            double dC1y = c1y;
                            if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                int idx = c1y - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC1y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC1y = 0.0;
                                }
                            }
                            double dC2x = c2x;
                            if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                int idx = c2x - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC2x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC2x = 0.0;
                                }
                            }
                            double dC2y = c2y;
                            if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                int idx = c2y - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC2y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC2y = 0.0;
                                }
                            }

                            // The two resolved points go to quadTo in the order they were read
                            // from the point table.
                            builder.quadTo(
                                    new PathPoint(dC1x),
                                    new PathPoint(dC1y),
                                    new PathPoint(dC2x),
                                    new PathPoint(dC2y));
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.POLY_CURVE_TO) && verticesIndex + 1 < verticesCount) {
                            // the next segment entry holds the number of curves
                            final short cnt = (short) (ByteReader.readUShort(OpCodes.element(verticesIndex + 1, calculatedAdjRaw), 0) & 0x1fff);
                            // The count entry is consumed here, so the loop increment moves past
                            // it and it is never dispatched as a segment. The guard verticesIndex
                            // + 1 < verticesCount ensures that the entry exists.
                            ++verticesIndex;
                            // Up to cnt curves are drawn, each taking three points, stopping as
                            // soon as fewer than three remain. For example, cnt 4 with seven
                            // points left draws two curves and leaves one point. A count of 0
                            // draws nothing.
                            for (int arg1Index = 0; arg1Index != cnt && pi + 3 <= ptCount; ++arg1Index) {
                                final int c1x;
                                final int c1y;
                                final int c2x;
                                final int c2y;
                                final int ex;
                                final int ey;

                                {
                                    final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                    ++pi;
                                    final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                    ++pi;
                                    final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                    ++pi;
                                    if (8 == segmentType) {
                                        // The three points of each curve are read as first control
                                        // point, second control point and end point.
                                        c1x = ByteReader.readInt(ptRaw1, 0);
                                        c1y = ByteReader.readInt(ptRaw1, 4);
                                        c2x = ByteReader.readInt(ptRaw2, 0);
                                        c2y = ByteReader.readInt(ptRaw2, 4);
                                        ex = ByteReader.readInt(ptRaw3, 0);
                                        ey = ByteReader.readInt(ptRaw3, 4);
                                    } else if (4 == segmentType) {
                                        c1x = ByteReader.readShort(ptRaw1, 0);
                                        c1y = ByteReader.readShort(ptRaw1, 2);
                                        c2x = ByteReader.readShort(ptRaw2, 0);
                                        c2y = ByteReader.readShort(ptRaw2, 2);
                                        ex = ByteReader.readShort(ptRaw3, 0);
                                        ey = ByteReader.readShort(ptRaw3, 2);
                                    } else {
                                        c1x = 0;
                                        c1y = 0;
                                        c2x = 0;
                                        c2y = 0;
                                        ex = 0;
                                        ey = 0;
                                    }
                                }

                                double dC1x = c1x;
                                if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                    int idx = c1x - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC1x = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC1x = 0.0;
                                    }
                                }
                                double dC1y = c1y;
                                if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                    int idx = c1y - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC1y = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC1y = 0.0;
                                    }
                                }
                                double dC2x = c2x;
                                if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                    int idx = c2x - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC2x = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC2x = 0.0;
                                    }
                                }
                                double dC2y = c2y;
                                if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                    int idx = c2y - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC2y = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC2y = 0.0;
                                    }
                                }
                                double dEx = ex;
                                if (Integer.MIN_VALUE <= ex && ex <= Integer.MIN_VALUE + 127) {
                                    int idx = ex - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dEx = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dEx = 0.0;
                                    }
                                }
                                double dEy = ey;
                                if (Integer.MIN_VALUE <= ey && ey <= Integer.MIN_VALUE + 127) {
                                    int idx = ey - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dEy = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dEy = 0.0;
                                    }
                                }

                                // Each curve continues from the previous one's end point, because
                                // only control points and end point are passed.
                                builder.cubicTo(
                                        new PathPoint(dC1x),
                                        new PathPoint(dC1y),
                                        new PathPoint(dC2x),
                                        new PathPoint(dC2y),
                                        new PathPoint(dEx),
                                        new PathPoint(dEy));
                            }
                            // first is cleared even when the count allowed no curve to be drawn.
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.CURVE_TO) && pi + 3 <= ptCount) {
                            // A lone CURVE_TO draws exactly one cubic from three points and is
                            // skipped when pi + 3 > ptCount.
                            final int c1x;
                            final int c1y;
                            final int c2x;
                            final int c2y;
                            final int ex;
                            final int ey;
                            {
                                final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                ++pi;
                                final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                ++pi;

                                if (8 == segmentType) {
                                    c1x = ByteReader.readInt(ptRaw1, 0);
                                    c1y = ByteReader.readInt(ptRaw1, 4);
                                    c2x = ByteReader.readInt(ptRaw2, 0);
                                    c2y = ByteReader.readInt(ptRaw2, 4);
                                    ex = ByteReader.readInt(ptRaw3, 0);
                                    ey = ByteReader.readInt(ptRaw3, 4);
                                } else if (4 == segmentType) {
                                    c1x = ByteReader.readShort(ptRaw1, 0);
                                    c1y = ByteReader.readShort(ptRaw1, 2);
                                    c2x = ByteReader.readShort(ptRaw2, 0);
                                    c2y = ByteReader.readShort(ptRaw2, 2);
                                    ex = ByteReader.readShort(ptRaw3, 0);
                                    ey = ByteReader.readShort(ptRaw3, 2);
                                } else {
                                    c1x = 0;
                                    c1y = 0;
                                    c2x = 0;
                                    c2y = 0;
                                    ex = 0;
                                    ey = 0;
                                }
                            }
                            double dC1x = c1x;
                            if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                int idx = c1x - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC1x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC1x = 0.0;
                                }
                            }
                            double dC1y = c1y;
                            if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                int idx = c1y - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC1y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC1y = 0.0;
                                }
                            }
                            double dC2x = c2x;
                            if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                int idx = c2x - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC2x = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC2x = 0.0;
                                }
                            }
                            double dC2y = c2y;
                            if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                int idx = c2y - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dC2y = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dC2y = 0.0;
                                }
                            }
                            double dEx = ex;
                            if (Integer.MIN_VALUE <= ex && ex <= Integer.MIN_VALUE + 127) {
                                int idx = ex - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dEx = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dEx = 0.0;
                                }
                            }
                            double dEy = ey;
                            if (Integer.MIN_VALUE <= ey && ey <= Integer.MIN_VALUE + 127) {
                                int idx = ey - Integer.MIN_VALUE;
                                if (isIndexValid(calculatedAdjList, idx)) {
                                    dEy = calculatedAdjList.get(idx).doubleValue();
                                } else {
                                    dEy = 0.0;
                                }
                            }

                            // The same cubicTo call as in the multi-curve case, with a single set
                            // of resolved points.
                            builder.cubicTo(
                                    new PathPoint(dC1x),
                                    new PathPoint(dC1y),
                                    new PathPoint(dC2x),
                                    new PathPoint(dC2y),
                                    new PathPoint(dEx),
                                    new PathPoint(dEy));
                            first = false;

                        } else if (Arrays.equals(vertice, OpCodes.CURVE_PREFIX) && verticesIndex + 1 < verticesCount) {
                            // The entry after a curve prefix is consumed as its operand. It is
                            // either a CURVE_TO or a count of curves.
                            ++verticesIndex;
                            final byte[] op = OpCodes.element(verticesIndex, calculatedAdjRaw);

                            if (Arrays.equals(op, OpCodes.CURVE_TO) && pi + 3 > ptCount) {
                                // not enough points left for the curve
                            } else if (Arrays.equals(op, OpCodes.CURVE_TO)) {
                                // A prefixed CURVE_TO draws one cubic, taking three points, just
                                // like the unprefixed form.
                                final int c1x;
                                final int c1y;
                                final int c2x;
                                final int c2y;
                                final int ex;
                                final int ey;
                                {
                                    final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                    ++pi;
                                    final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                    ++pi;
                                    final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                    ++pi;

                                    if (8 == segmentType) {
                                        c1x = ByteReader.readInt(ptRaw1, 0);
                                        c1y = ByteReader.readInt(ptRaw1, 4);
                                        c2x = ByteReader.readInt(ptRaw2, 0);
                                        c2y = ByteReader.readInt(ptRaw2, 4);
                                        ex = ByteReader.readInt(ptRaw3, 0);
                                        ey = ByteReader.readInt(ptRaw3, 4);
                                    } else if (4 == segmentType) {
                                        c1x = ByteReader.readShort(ptRaw1, 0);
                                        c1y = ByteReader.readShort(ptRaw1, 2);
                                        c2x = ByteReader.readShort(ptRaw2, 0);
                                        c2y = ByteReader.readShort(ptRaw2, 2);
                                        ex = ByteReader.readShort(ptRaw3, 0);
                                        ey = ByteReader.readShort(ptRaw3, 2);
                                    } else {
                                        c1x = 0;
                                        c1y = 0;
                                        c2x = 0;
                                        c2y = 0;
                                        ex = 0;
                                        ey = 0;
                                    }
                                }

                                double dC1x = c1x;
                                if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                    int idx = c1x - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC1x = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC1x = 0.0;
                                    }
                                }
                                double dC1y = c1y;
                                if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                    int idx = c1y - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC1y = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC1y = 0.0;
                                    }
                                }
                                double dC2x = c2x;
                                if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                    int idx = c2x - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC2x = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC2x = 0.0;
                                    }
                                }
                                double dC2y = c2y;
                                if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                    int idx = c2y - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dC2y = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dC2y = 0.0;
                                    }
                                }
                                double dEx = ex;
                                if (Integer.MIN_VALUE <= ex && ex <= Integer.MIN_VALUE + 127) {
                                    int idx = ex - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dEx = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dEx = 0.0;
                                    }
                                }
                                double dEy = ey;
                                if (Integer.MIN_VALUE <= ey && ey <= Integer.MIN_VALUE + 127) {
                                    int idx = ey - Integer.MIN_VALUE;
                                    if (isIndexValid(calculatedAdjList, idx)) {
                                        dEy = calculatedAdjList.get(idx).doubleValue();
                                    } else {
                                        dEy = 0.0;
                                    }
                                }

                                builder.cubicTo(
                                        new PathPoint(dC1x),
                                        new PathPoint(dC1y),
                                        new PathPoint(dC2x),
                                        new PathPoint(dC2y),
                                        new PathPoint(dEx),
                                        new PathPoint(dEy));

                            } else {
                                // op holds the number of curves
                                ++verticesIndex;
                                // verticesIndex now points past op, so nextOp is the entry after
                                // the count, or null at the end of the table. Arrays.equals with
                                // null and a non-null array returns false, so a null nextOp takes
                                // the first branch. Because the loop increment follows, nextOp
                                // itself is never dispatched as a segment.
                                final byte[] nextOp = verticesIndex < verticesCount ? OpCodes.element(verticesIndex, calculatedAdjRaw) : null;
                                if (!Arrays.equals(nextOp, OpCodes.CURVE_PREFIX) && !Arrays.equals(nextOp, OpCodes.CURVE_PREFIX_SECOND)) {
                                    // The low 13 bits of op give the curve count: an op read as
                                    // 0x2003 yields 3, so up to nine points are used.
                                    final int cnt = ByteReader.readUShort(op, 0) & 0x1fff;
                                    // The loop stops early if fewer than three points remain,
                                    // leaving pi at the last unused point.
                                    for (int ptIndex = 0; ptIndex != cnt && pi + 3 <= ptCount; ++ptIndex) {
                                        final int c1x;
                                        final int c1y;
                                        final int c2x;
                                        final int c2y;
                                        final int ex;
                                        final int ey;

                                        {
                                            final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            if (8 == segmentType) {
                                                c1x = ByteReader.readInt(ptRaw1, 0);
                                                c1y = ByteReader.readInt(ptRaw1, 4);
                                                c2x = ByteReader.readInt(ptRaw2, 0);
                                                c2y = ByteReader.readInt(ptRaw2, 4);
                                                ex = ByteReader.readInt(ptRaw3, 0);
                                                ey = ByteReader.readInt(ptRaw3, 4);
                                            } else if (4 == segmentType) {
                                                c1x = ByteReader.readShort(ptRaw1, 0);
                                                c1y = ByteReader.readShort(ptRaw1, 2);
                                                c2x = ByteReader.readShort(ptRaw2, 0);
                                                c2y = ByteReader.readShort(ptRaw2, 2);
                                                ex = ByteReader.readShort(ptRaw3, 0);
                                                ey = ByteReader.readShort(ptRaw3, 2);
                                            } else {
                                                c1x = 0;
                                                c1y = 0;
                                                c2x = 0;
                                                c2y = 0;
                                                ex = 0;
                                                ey = 0;
                                            }
                                        }
                                        double dC1x = c1x;
                                        if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                            int idx = c1x - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC1x = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC1x = 0.0;
                                            }
                                        }
                                        double dC1y = c1y;
                                        if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                            int idx = c1y - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC1y = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC1y = 0.0;
                                            }
                                        }
                                        double dC2x = c2x;
                                        if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                            int idx = c2x - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC2x = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC2x = 0.0;
                                            }
                                        }
                                        double dC2y = c2y;
                                        if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                            int idx = c2y - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC2y = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC2y = 0.0;
                                            }
                                        }
                                        double dEx = ex;
                                        if (Integer.MIN_VALUE <= ex && ex <= Integer.MIN_VALUE + 127) {
                                            int idx = ex - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dEx = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dEx = 0.0;
                                            }
                                        }
                                        double dEy = ey;
                                        if (Integer.MIN_VALUE <= ey && ey <= Integer.MIN_VALUE + 127) {
                                            int idx = ey - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dEy = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dEy = 0.0;
                                            }
                                        }

                                        builder.cubicTo(
                                                new PathPoint(dC1x),
                                                new PathPoint(dC1y),
                                                new PathPoint(dC2x),
                                                new PathPoint(dC2y),
                                                new PathPoint(dEx),
                                                new PathPoint(dEy));
                                    }
                                } else {
                                    // The count is read from op in the same way here: low 13 bits,
                                    // three points per curve.
                                    final int cnt = ByteReader.readUShort(op, 0) & 0x1fff;
                                    for (int ptIndex = 0; ptIndex != cnt && pi + 3 <= ptCount; ++ptIndex) {
                                        final int c1x;
                                        final int c1y;
                                        final int c2x;
                                        final int c2y;
                                        final int ex;
                                        final int ey;

                                        {
                                            final byte[] ptRaw1 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            final byte[] ptRaw2 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            final byte[] ptRaw3 = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            if (8 == segmentType) {
                                                c1x = ByteReader.readInt(ptRaw1, 0);
                                                c1y = ByteReader.readInt(ptRaw1, 4);
                                                c2x = ByteReader.readInt(ptRaw2, 0);
                                                c2y = ByteReader.readInt(ptRaw2, 4);
                                                ex = ByteReader.readInt(ptRaw3, 0);
                                                ey = ByteReader.readInt(ptRaw3, 4);
                                            } else if (4 == segmentType) {
                                                c1x = ByteReader.readShort(ptRaw1, 0);
                                                c1y = ByteReader.readShort(ptRaw1, 2);
                                                c2x = ByteReader.readShort(ptRaw2, 0);
                                                c2y = ByteReader.readShort(ptRaw2, 2);
                                                ex = ByteReader.readShort(ptRaw3, 0);
                                                ey = ByteReader.readShort(ptRaw3, 2);
                                            } else {
                                                c1x = 0;
                                                c1y = 0;
                                                c2x = 0;
                                                c2y = 0;
                                                ex = 0;
                                                ey = 0;
                                            }
                                        }
                                        double dC1x = c1x;
                                        if (Integer.MIN_VALUE <= c1x && c1x <= Integer.MIN_VALUE + 127) {
                                            int idx = c1x - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC1x = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC1x = 0.0;
                                            }
                                        }
                                        double dC1y = c1y;
                                        if (Integer.MIN_VALUE <= c1y && c1y <= Integer.MIN_VALUE + 127) {
                                            int idx = c1y - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC1y = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC1y = 0.0;
                                            }
                                        }
                                        double dC2x = c2x;
                                        if (Integer.MIN_VALUE <= c2x && c2x <= Integer.MIN_VALUE + 127) {
                                            int idx = c2x - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC2x = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC2x = 0.0;
                                            }
                                        }
                                        double dC2y = c2y;
                                        if (Integer.MIN_VALUE <= c2y && c2y <= Integer.MIN_VALUE + 127) {
                                            int idx = c2y - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dC2y = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dC2y = 0.0;
                                            }
                                        }
                                        double dEx = ex;
                                        if (Integer.MIN_VALUE <= ex && ex <= Integer.MIN_VALUE + 127) {
                                            int idx = ex - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dEx = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dEx = 0.0;
                                            }
                                        }
                                        double dEy = ey;
                                        if (Integer.MIN_VALUE <= ey && ey <= Integer.MIN_VALUE + 127) {
                                            int idx = ey - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dEy = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dEy = 0.0;
                                            }
                                        }

                                        builder.cubicTo(
                                                new PathPoint(dC1x),
                                                new PathPoint(dC1y),
                                                new PathPoint(dC2x),
                                                new PathPoint(dC2y),
                                                new PathPoint(dEx),
                                                new PathPoint(dEy));
                                    }
                                }
                            }
                            // After any curve-prefix form the path counts as started, even if no
                            // curve was drawn.
                            first = false;

                        } else if ((Arrays.equals(vertice, OpCodes.LINE_PREFIX)
                                || Arrays.equals(vertice, OpCodes.LINE_PREFIX_SECOND)
                                || Arrays.equals(vertice, OpCodes.LINE_PREFIX_THIRD))
                                && verticesIndex + 1 < verticesCount) {
                            // The entry after a line prefix is consumed as its operand and decides
                            // what the prefix does.
                            ++verticesIndex;
                            final byte[] op = OpCodes.element(verticesIndex, calculatedAdjRaw);

                            // A prefixed LINE_TO draws one line only if a point is left; otherwise
                            // nothing is drawn.
                            if (Arrays.equals(op, OpCodes.LINE_TO)) {
                                if (pi + 1 <= ptCount) {
                                    final int intPtX;
                                    final int intPtY;
                                    final byte[] ptRaw = OpCodes.element(pi, pathRaw);
                                    ++pi;

                                    if (8 == segmentType) {
                                        intPtX = ByteReader.readInt(ptRaw, 0);
                                        intPtY = ByteReader.readInt(ptRaw, 4);
                                    } else if (4 == segmentType) {
                                        intPtX = ByteReader.readShort(ptRaw, 0);
                                        intPtY = ByteReader.readShort(ptRaw, 2);
                                    } else {
                                        intPtX = 0;
                                        intPtY = 0;
                                    }

                                    double x = intPtX;
                                    double y = intPtY;
                                    if (Integer.MIN_VALUE <= intPtX && intPtX <= Integer.MIN_VALUE + 127) {
                                        int idx = intPtX - Integer.MIN_VALUE;
                                        if (isIndexValid(calculatedAdjList, idx)) {
                                            x = calculatedAdjList.get(idx).doubleValue();
                                        } else {
                                            x = 0.0;
                                        }
                                    }
                                    if (Integer.MIN_VALUE <= intPtY && intPtY <= Integer.MIN_VALUE + 127) {
                                        int idx = intPtY - Integer.MIN_VALUE;
                                        if (isIndexValid(calculatedAdjList, idx)) {
                                            y = calculatedAdjList.get(idx).doubleValue();
                                        } else {
                                            y = 0.0;
                                        }
                                    }
                                    builder.lineTo(
                                            new PathPoint(x),
                                            new PathPoint(y));
                                }
                                // first is cleared whether or not the point existed.
                                first = false;
                            } else if (Arrays.equals(op, OpCodes.CLOSE)) {
                                // A prefixed CLOSE closes the current subpath and consumes no
                                // point.
                                builder.close();
                                first = false;
                            } else if (Arrays.equals(op, OpCodes.END)) {
                                // A prefixed END makes the next segment begin a new path with
                                // default mode and stroke.
                                first = true;
                            } else {
                                // A prefixed NO_FILL or NO_STROKE changes the current path's mode
                                // or stroke and consumes no point.
                                if (Arrays.equals(op, OpCodes.NO_FILL)) {
                                    builder.setMode(ShapePath.CoordinateMode.None);
                                } else if (Arrays.equals(op, OpCodes.NO_STROKE)) {
                                    builder.setStroke(false);
                                } else if (op[1] == 0) {
                                    // op holds the number of lines
                                    final int cnt = ByteReader.readUShort(op, 0) & 0x1fff;

                                    // Up to cnt lines are drawn, each from one point, stopping
                                    // when the points run out. For example, a count of 3 with two
                                    // points left draws two lines.
                                    for (int ptIndex = 0; ptIndex != cnt && pi < ptCount; ++ptIndex) {
                                        final int x;
                                        final int y;
                                        {
                                            final byte[] ptRaw = OpCodes.element(pi, pathRaw);
                                            ++pi;
                                            if (8 == segmentType) {
                                                x = ByteReader.readInt(ptRaw, 0);
                                                y = ByteReader.readInt(ptRaw, 4);
                                            } else if (4 == segmentType) {
                                                x = ByteReader.readShort(ptRaw, 0);
                                                y = ByteReader.readShort(ptRaw, 2);
                                            } else {
                                                x = 0;
                                                y = 0;
                                            }
                                        }
                                        // Each line point goes through the same guide-reference
                                        // check as MOVE_TO.
                                        double dX = x;
                                        if (Integer.MIN_VALUE <= x && x <= Integer.MIN_VALUE + 127) {
                                            int idx = x - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dX = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dX = 0.0;
                                            }
                                        }
                                        double dY = y;
                                        if (Integer.MIN_VALUE <= y && y <= Integer.MIN_VALUE + 127) {
                                            int idx = y - Integer.MIN_VALUE;
                                            if (isIndexValid(calculatedAdjList, idx)) {
                                                dY = calculatedAdjList.get(idx).doubleValue();
                                            } else {
                                                dY = 0.0;
                                            }
                                        }

                                        // Consecutive lines chain from the builder's current
                                        // point.
                                        builder.lineTo(
                                                new PathPoint(dX),
                                                new PathPoint(dY));
                                    }
                                }
                                // first is cleared for every operand other than CLOSE and END,
                                // including an operand that matched none of the cases.
                                first = false;
                            }
                        } else if (Arrays.equals(vertice, OpCodes.CLOSE)) {
                            // CLOSE closes the current subpath without using a point.
                            builder.close();
                            first = false;
                        } else if (Arrays.equals(vertice, OpCodes.END)) {
                            // END only sets first, so beginPath runs on the next segment processed
                            // by this loop.
                            first = true;
                        } else if (Arrays.equals(vertice, OpCodes.NO_FILL)) {
                            // NO_FILL switches the current path's coordinate mode to None.
                            builder.setMode(ShapePath.CoordinateMode.None);
                            first = false;
                        } else if (Arrays.equals(vertice, OpCodes.NO_STROKE)) {
                            // NO_STROKE turns stroking off for the current path only, because the
                            // next beginPath sets it back to true.
                            builder.setStroke(false);
                            first = false;
                        }

                        // True when the segment just handled used the last point while segment
                        // entries remain.
                        final boolean shouldSkip = (verticesIndex < verticesCount)
                                && (pi == ptCount);

                        // All points are used up: apply the remaining segments that take no points.
                        if (shouldSkip) {
                            // The inner loop starts one past the current segment and acts only on
                            // NO_FILL, NO_STROKE, CLOSE and END; any other entry is passed over.
                            // The outer loop then exits, because pi < ptCount no longer holds. An
                            // END here sets first, but no later beginPath follows.
                            for (int i = ++verticesIndex; i < verticesCount; ++i) {
                                final byte[] vcs = OpCodes.element(i, calculatedAdjRaw);

                                if (Arrays.equals(vcs, OpCodes.NO_FILL)) {
                                    builder.setMode(ShapePath.CoordinateMode.None);
                                    first = false;
                                } else if (Arrays.equals(vcs, OpCodes.NO_STROKE)) {
                                    builder.setStroke(false);
                                    first = false;
                                } else if (Arrays.equals(vcs, OpCodes.CLOSE)) {
                                    builder.close();
                                    first = false;
                                } else if (Arrays.equals(vcs, OpCodes.END)) {
                                    first = true;
                                }
                            }
                        }
                    }
                }

                // build runs even when no segments were added, so a non-null props always yields a
                // geometry here.
                custGeom = builder.build();
            }

            if (custGeom != null) {
                // The custom geometry is wrapped in a PathGeometry2; when custGeom is null,
                // geometry stays null.
                geometry = new PathGeometry2(custGeom);
            }
        }
        // Null is returned for types 0 and 100 when properties is null; the preset branch always
        // assigns a geometry.
        return geometry;
    }

    /**
     * Returns true only for a non-null, non-empty list with 0 <= index <= size - 1. For a list of
     * three, indexes 0 to 2 pass, while 3 and -1 fail.
     */
    private static boolean isIndexValid(List<Double> list, int index) {
        return null == list || list.isEmpty() || index < 0 || index > list.size() - 1 ? false : true;

    }

    /**
     * Evaluates the guide formulas of p2 in order and returns their results as a list whose
     * position i holds formula i. Coordinates in the path refer to these results through the
     * reserved Integer.MIN_VALUE range.
     */
    private List<Double> resolveValues(final EscherPropertyList p2, final EscherPropertyList p,
                                       final double rcLeft, final double rcTop,
                                       final double rcWidth, final double rcHeight,
                                       final Width valueX,
                                       final Width valueY,
                                       final Width valueZ) {

        List<Double> vList = new ArrayList<Double>();
        // A null property list yields an empty list, so every guide reference in the path later
        // resolves to 0.0.
        if (p2 == null) {
            return vList;
        }

        // Without a guide table the list stays empty and the same 0.0 fallback applies.
        byte[] formulaListRaw = p2.getGuides();
        if (formulaListRaw == null || formulaListRaw.length <= 0) {
            return vList;
        }
        // When p is non-null the list holds exactly eight entries in order, one per property 327
        // to 334, with null for an absent property; resolveOperand indexes it as tag - 327. Both
        // calls in createShape pass a non-null p.
        List<IntProperty2> shapeProperties = new ArrayList<IntProperty2>();
        if (p != null) {
            final IntProperty2 shp0 = (IntProperty2) p.getProperty(327);
            final IntProperty2 shp1 = (IntProperty2) p.getProperty(328);
            final IntProperty2 shp2 = (IntProperty2) p.getProperty(329);
            final IntProperty2 shp3 = (IntProperty2) p.getProperty(330);
            final IntProperty2 shp4 = (IntProperty2) p.getProperty(331);
            final IntProperty2 shp5 = (IntProperty2) p.getProperty(332);
            final IntProperty2 shp6 = (IntProperty2) p.getProperty(333);
            final IntProperty2 shp7 = (IntProperty2) p.getProperty(334);
            shapeProperties.add(shp0);
            shapeProperties.add(shp1);
            shapeProperties.add(shp2);
            shapeProperties.add(shp3);
            shapeProperties.add(shp4);
            shapeProperties.add(shp5);
            shapeProperties.add(shp6);
            shapeProperties.add(shp7);
        }

        // The guide table starts with a short formula count; a negative count runs no iterations.
        final short count = ByteReader.readShort(formulaListRaw, 0);

        // Only 8-byte formula entries are decoded. With any other size no result is appended, so
        // the list stays empty.
        final int segmentType = OpCodes.elementSize(formulaListRaw);
        // Holds the latest formula result and is replaced each iteration.
        Double oupc = 0.0;

        for (int i = 0; i < count; ++i) {
            final byte[] formulaRaw = OpCodes.element(i, formulaListRaw);
            if (8 == segmentType) {
                // Each formula consists of four unsigned 16-bit values: a flag word followed by
                // the raw tags of three operands.
                final int flag = ByteReader.readUShort(formulaRaw, 0);
                final int tag1 = ByteReader.readUShort(formulaRaw, 2);
                final int tag2 = ByteReader.readUShort(formulaRaw, 4);
                final int tag3 = ByteReader.readUShort(formulaRaw, 6);

                // The low 13 bits are the operator; bits 13, 14 and 15 flag operands 1 to 3. For
                // example, flag 0x6003 gives operator 3 with operands 1 and 2 flagged and operand
                // 3 literal.
                final short operator = (short) (flag & 0x1fff);
                final short operand1Flag = (short) ((flag & 0x2000) >> 13);
                final short operand2Flag = (short) ((flag & 0x4000) >> 14);
                final short operand3Flag = (short) ((flag & 0x8000) >> 15);

                // The operands are resolved against vList as it stands, so a formula can use only
                // the results of formulas before it; a reference to itself or a later one gives
                // 0.0.
                double operand1 = resolveOperand(operand1Flag, tag1, shapeProperties, vList, p, rcLeft, rcTop, rcWidth, rcHeight, valueX, valueY, valueZ);
                double operand2 = resolveOperand(operand2Flag, tag2, shapeProperties, vList, p, rcLeft, rcTop, rcWidth, rcHeight, valueX, valueY, valueZ);
                double operand3 = resolveOperand(operand3Flag, tag3, shapeProperties, vList, p, rcLeft, rcTop, rcWidth, rcHeight, valueX, valueY, valueZ);

                // The result is appended at position i, where later formulas reach it with tag
                // 1024 + i and path coordinates with Integer.MIN_VALUE + i.
                oupc = GuideFormula.applyOperator(operator, operand1, operand2, operand3);
                vList.add(oupc);
            }
        }

        return vList;
    }

    /**
     * Turns one formula operand into a number. An unflagged operand is the tag itself; a flagged
     * one is looked up by tag among earlier results, the shape rectangle, the adjust values, a few
     * properties and the three Width values. Any lookup that finds nothing falls through to return
     * the tag.
     */
    private static double resolveOperand(
            final int operandFlag, final int tag, List<IntProperty2> shapeProperties, List<Double> vList, final EscherPropertyList p,
            final double rcLeft, final double rcTop,
            final double rcWidth, final double rcHeight,
            final Width valueX,
            final Width valueY,
            final Width valueZ) {
        if (operandFlag == 0) {
            // Unflagged operands are literal constants: a tag of 100 yields 100.0.
            return tag;

        } else if (1024 <= tag && tag <= 1151) { // earlier guide result
            // Tag 1024 + n reads result n; tag 1026 reads result 2, and 0.0 is returned if that
            // result has not been computed yet.
            if (isIndexValid(vList, tag - 1024)) {
                return vList.get(tag - 1024).doubleValue();
            }
            return 0.0;

        } else if (320 == tag) { // horizontal centre
            // The horizontal centre is the left edge plus half the width: rcLeft 1000 and rcWidth
            // 10000 give 6000.
            return rcWidth / 2 + rcLeft;
        } else if (321 == tag) { // vertical centre
            // The vertical centre is the top edge plus half the height: rcTop 0 and rcHeight 21600
            // give 10800.
            return rcTop + rcHeight / 2;
        } else if (322 == tag) { // width
            // Tags 322 and 323 return the width and height from createShape, after the 21600
            // fallback has been applied.
            return rcWidth;
        } else if (323 == tag) { // height
            return rcHeight;

        } else if (327 == tag) { // adjust value 1
            // Adjust tags 327 to 334 read slot tag - 327 of shapeProperties. An absent property
            // leaves the branch and falls through to return the tag, so 327 with no property
            // yields 327.0.
            final IntProperty2 shape = shapeProperties.get(0);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (328 == tag) { // adjust value 2
            final IntProperty2 shape = shapeProperties.get(1);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (329 == tag) { // adjust value 3
            final IntProperty2 shape = shapeProperties.get(2);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (330 == tag) { // adjust value 4
            final IntProperty2 shape = shapeProperties.get(3);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (331 == tag) { // adjust value 5
            final IntProperty2 shape = shapeProperties.get(4);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (332 == tag) { // adjust value 6
            final IntProperty2 shape = shapeProperties.get(5);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (333 == tag) { // adjust value 7
            final IntProperty2 shape = shapeProperties.get(6);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (334 == tag) { // adjust value 8
            final IntProperty2 shape = shapeProperties.get(7);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (339 == tag) {
            // Tags 339 and 340 are looked up directly in p under the same id. When p has no such
            // property, the tag value is returned.
            final IntProperty2 shape = (IntProperty2) p.getProperty(339);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (340 == tag) {
            final IntProperty2 shape = (IntProperty2) p.getProperty(340);
            if (shape != null) {
                return shape.getValue();
            }

        } else if (508 == tag) {
            // Tag 508 reads property 511 and keeps only the bit with value 8, so the result is
            // either 0 or 8.
            final IntProperty2 shape = (IntProperty2) p.getProperty(511);
            if (shape != null) {
                return shape.getValue() & 8;
            }

        } else if (1271 == tag) {
            if (valueZ != null) {
                // Tags 1271, 1272 and 1273 convert valueZ, valueX and valueY through
                // UnitConverter.convertLength; a null Width falls through to the tag.
                return UnitConverter.convertLength(valueZ);
            }

        } else if (1272 == tag) {
            if (valueX != null) {
                return UnitConverter.convertLength(valueX);
            }

        } else if (1273 == tag) {
            if (valueY != null) {
                return UnitConverter.convertLength(valueY);
            }
        } else if (1276 == tag) {
            if (valueX != null) {
                // Tags 1276 and 1277 return valueX and valueY converted with convertTo(3). Tags
                // 1278 and 1279 return half of that: if convertTo(3) gives 400, tag 1278 yields
                // 200.0.
                return valueX.convertTo(3);
            }

        } else if (1277 == tag) {
            if (valueY != null) {
                return valueY.convertTo(3);
            }

        } else if (1278 == tag) {
            if (valueX != null) {
                return valueX.convertTo(3) / 2.0;
            }

        } else if (1279 == tag) {
            if (valueY != null) {
                return valueY.convertTo(3) / 2.0;
            }
        }
        // The common fallback for every flagged tag that matched no lookup, or whose property or
        // Width was absent: the raw tag is returned as a number.
        return tag;
    }
}
