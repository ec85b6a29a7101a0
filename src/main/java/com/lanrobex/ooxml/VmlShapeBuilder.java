/*
 * Turns a VML style string, plus optional wrap, anchor and shape data, into a TransformProperty
 * holding rotation, flips, offset, size and, for groups, the child coordinate space. build parses
 * the style once and picks where the offset comes from using the wrap type, the anchor context and
 * the z-index. It then lets a line, polyline, curve or group shape override position or size from
 * its own attributes. For shapes that are not absolute, it asks VmlWrapBuilder for the wrap format
 * with the same style, wrap and context, and both classes test those inputs in the same order.
 * build only reads the fields, which the constructor sets.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VmlShapeBuilder
        implements AnchorProvider {
    /**
     * Raw VML style text; when it is null, build returns null without looking at any other field.
     */
    String style;
    /**
     * Wrap settings whose type picks the wrap kind and also decides which style values supply the
     * offset.
     */
    Column wrapInfo;
    /**
     * Consulted only when there is no wrap type; when it is non-null, the shape is treated as
     * inline.
     */
    AnchorLock context;
    /**
     * When true, no wrap type or wrap format is set, and the offset always comes from the margin
     * values.
     */
    boolean absolute;
    /**
     * Optional shape whose type and attributes can replace the offset or size taken from the
     * style.
     */
    ShapeNode shape;

    public VmlShapeBuilder(String style, Column wrapInfo,
                           AnchorLock context, boolean absolute, ShapeNode shape) {
        this.style = style;
        this.wrapInfo = wrapInfo;
        this.context = context;
        this.absolute = absolute;
        this.shape = shape;
    }

    @Override
    public final TransformProperty build() {
        // Without a style there is nothing to parse, so no transform is produced at all.
        if (this.style == null) {
            return null;
        }
        TransformProperty.Builder builder = new TransformProperty.Builder();
        // Rotation in degrees as parsed from the style; it stays 0 when the style has none.
        double rotation = 0.0D;

        VmlStyle localStyle = new VmlStyle(this.style);
        if (localStyle.getRotation() != null) {
            rotation = NumberParser.parseRotation(localStyle.getRotation());
        }
        boolean flipX = false;
        boolean flipY = false;
        // Only the exact values "x" and "y", or "x y" after trimming, set flips. Any other value,
        // such as " x", leaves both flips false.
        if (localStyle.getFlip() == null) {
            flipX = false;
            flipY = false;
        } else if (localStyle.getFlip().equals("x")) {
            flipX = true;
            flipY = false;
        } else if (localStyle.getFlip().equals("y")) {
            flipX = false;
            flipY = true;
        } else if (localStyle.getFlip().trim().equals("x y")) {
            flipX = true;
            flipY = true;
        }

        // Offsets and sizes stay 0 when the style values chosen for them are missing.
        long x = 0L;
        long y = 0L;

        // Only non-absolute shapes get a wrap type. The branch taken also decides whether the
        // offset is read from the margin values or from the left and top values.
        if (!this.absolute) {
            if ((this.wrapInfo != null) && (this.wrapInfo.type != null)) {
                // Wrap type none means inline, with the offset taken from the margins, as in the
                // absolute case; the other known types use left and top. An unrecognised type sets
                // no wrap type and leaves the offset at 0.
                if (this.wrapInfo.type.equals("none")) {
                    builder.aroundType = EnumProperty2.of(WrapType.Inline);
                    if (localStyle.getMarginLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getMarginLeft());
                    }
                    if (localStyle.getMarginTop() != null) {
                        y = NumberParser.parseLength(localStyle.getMarginTop());
                    }
                } else if (this.wrapInfo.type.equals("square")) {
                    builder.aroundType = EnumProperty2.of(WrapType.Square);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                } else if (this.wrapInfo.type.equals("tight")) {
                    builder.aroundType = EnumProperty2.of(WrapType.Tight);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                } else if (this.wrapInfo.type.equals("through")) {
                    builder.aroundType = EnumProperty2.of(WrapType.Through);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                } else if (this.wrapInfo.type.equals("topAndBottom")) {
                    builder.aroundType = EnumProperty2.of(WrapType.TopAndBottom);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                }
            } else if (this.context != null) {
                // With no wrap type but an anchor context, the shape is inline yet positioned from
                // left and top, unlike the none case, which uses the margins.
                builder.aroundType = EnumProperty2.of(WrapType.Inline);
                if (localStyle.getLeft() != null) {
                    x = NumberParser.parseLength(localStyle.getLeft());
                }
                if (localStyle.getTop() != null) {
                    y = NumberParser.parseLength(localStyle.getTop());
                }
            } else if (localStyle.getZIndex() != null) {
                // a negative z-index places the shape behind the text
                if (localStyle.getZIndex().startsWith("-")) {
                    builder.aroundType = EnumProperty2.of(WrapType.LineInTextBelow);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                } else {
                    // A z-index that does not start with a minus sign, for example "5" or "0",
                    // floats the shape over the text.
                    builder.aroundType = EnumProperty2
                            .of(WrapType.FloatOverText);
                    if (localStyle.getLeft() != null) {
                        x = NumberParser.parseLength(localStyle.getLeft());
                    }
                    if (localStyle.getTop() != null) {
                        y = NumberParser.parseLength(localStyle.getTop());
                    }
                }
            } else {
                // With no wrap type, context or z-index, the shape is inline and takes its offset
                // from the margins.
                builder.aroundType = EnumProperty2.of(WrapType.Inline);
                if (localStyle.getMarginLeft() != null) {
                    x = NumberParser.parseLength(localStyle.getMarginLeft());
                }
                if (localStyle.getMarginTop() != null) {
                    y = NumberParser.parseLength(localStyle.getMarginTop());
                }
            }
        } else {
            // Absolute shapes skip every wrap decision and take their offset from the margins.
            if (localStyle.getMarginLeft() != null) {
                x = NumberParser.parseLength(localStyle.getMarginLeft());
            }
            if (localStyle.getMarginTop() != null) {
                y = NumberParser.parseLength(localStyle.getMarginTop());
            }
        }
        long width = 0;

        // Width and height start from the style and may be replaced below by values from the
        // shape's own attributes.
        if (localStyle.getWidth() != null) {
            width = NumberParser.parseLength(localStyle.getWidth());
        }
        long height = 0;

        if (localStyle.getHeight() != null) {
            height = NumberParser.parseLength(localStyle.getHeight());
        }

        // Each shape-type branch overwrites only the values its attributes supply, so a missing or
        // malformed attribute keeps the value derived from the style.
        if (this.shape != null) {
            ShapeType shapeType = this.shape.shapeType;
            Map<String, Object> attributes = this.shape.attributes;
            if ((shapeType != null) && (((ShapeType) null).CT_Line == shapeType)) {
                // Both from and to must split into exactly two comma-separated parts; otherwise
                // offset and size keep their style values.
                if ((attributes != null) && (!attributes.isEmpty())) {

                    if ((attributes.get("from") != null) && (attributes.get("to") != null)) {
                        String fromValue = (String) attributes.get("from");
                        String toValue = (String) attributes.get("to");

                        if ((fromValue != null) && (toValue != null)) {
                            String[] fromParts = fromValue.split(",");
                            String[] toParts = toValue.split(",");
                            if ((fromParts != null) && (2 == fromParts.length) && (toParts != null)
                                    && (2 == toParts.length)) {
                                // The origin is the smaller coordinate on each axis, and the size is the
                                // absolute difference on each axis. For example, from "10,20" to
                                // "4,50" gives x 4, y 20, width 6 and height 30.
                                x = Math.min(NumberParser.parseLength(fromParts[0]), NumberParser.parseLength(toParts[0]));
                                y = Math.min(NumberParser.parseLength(fromParts[1]), NumberParser.parseLength(toParts[1]));
                                width = Math.abs(NumberParser.parseLength(fromParts[0]) - NumberParser.parseLength(toParts[0]));

                                height = Math.abs(NumberParser.parseLength(fromParts[1]) - NumberParser.parseLength(toParts[1]));
                            }
                        }
                    }
                }
            } else if ((shapeType != null) && (((ShapeType) null).CT_PolyLine == shapeType)) {
                // For a polyline, coordsize replaces width and height, and the points list
                // replaces the offset with the smallest x and the smallest y. The points never
                // change the size.
                if ((attributes != null) && (!attributes.isEmpty())) {
                    if (attributes.get("coordsize") != null) {
                        String coordSize = (String) attributes.get("coordsize");
                        if (coordSize != null) {
                            // For example, "1000,500" gives width 1000 and height 500, while "800"
                            // gives width 800 and height 0. Any other part count keeps the earlier
                            // size.
                            String[] sizeParts = coordSize.split(",");
                            if (sizeParts.length == 2) {
                                width = NumberParser.parseLength(sizeParts[0]);
                                height = NumberParser.parseLength(sizeParts[1]);
                            } else if (sizeParts.length == 1) {
                                width = NumberParser.parseLength(sizeParts[0]);
                                height = 0L;
                            }
                        }

                    }

                    if (attributes.get("points") != null) {
                        String pointsValue = (String) attributes.get("points");
                        List<Long> xs;
                        List<Long> ys;
                        if (pointsValue != null) {
                            String[] pointParts = pointsValue.split(",");
                            // The list must hold a nonzero, even count of values, read as x,y
                            // pairs. For example, "0,10,30,5" yields the points (0,10) and (30,5),
                            // so x becomes 0 and y becomes 5. An odd count leaves the offset
                            // unchanged.
                            if ((pointParts != null) && (pointParts.length > 0) && (pointParts.length % 2 == 0)) {
                                xs = new ArrayList<>();
                                ys = new ArrayList<>();
                                // points are listed as alternating x and y values
                                for (int i = 0; i != pointParts.length; i += 2) {
                                    xs.add(Long.valueOf(NumberParser.parseLength(pointParts[i])));
                                    ys.add(Long.valueOf(NumberParser.parseLength(pointParts[(i + 1)])));
                                }

                                x = ListUtils.min(xs);
                                y = ListUtils.min(ys);
                            }
                        }
                    }


                }

            } else if ((shapeType != null) && (((ShapeType) null).CT_Curve == shapeType)) {
                // A curve takes its size from coordsize by the same rules as a polyline, and its
                // offset from the smallest coordinates among its end and control points.
                if ((attributes != null) && (!attributes.isEmpty())) {
                    if (attributes.get("coordsize") != null) {
                        String coordSize = (String) attributes.get("coordsize");
                        if (coordSize != null) {
                            String[] sizeParts = coordSize.split(",");
                            if (sizeParts.length == 2) {
                                width = NumberParser.parseLength(sizeParts[0]);
                                height = NumberParser.parseLength(sizeParts[1]);
                            } else if (sizeParts.length == 1) {
                                width = NumberParser.parseLength(sizeParts[0]);
                                height = 0L;
                            }
                        }

                    }

                    // All four points must be present before any offset is computed from them.
                    if ((attributes.get("from") != null)
                            && (attributes.get("to") != null)
                            && (attributes.get("control1") != null)
                            && (attributes.get("control2") != null)) {
                        List<Long> xs = new ArrayList<>();
                        List<Long> ys = new ArrayList<>();
                        String fromValue = (String) attributes.get("from");
                        String toValue = (String) attributes.get("to");
                        String control1Value = (String) attributes.get("control1");

                        String control2Value = (String) attributes.get("control2");


                        String[] fromParts = fromValue.split(",");
                        String[] toParts = toValue.split(",");
                        String[] control1Parts = control1Value.split(",");
                        String[] control2Parts = control2Value.split(",");


                        // A point adds to the minimum only when it splits into exactly two parts.
                        // For example, from "10,20", to "100,40", control1 "5,30" and control2
                        // "80,60" give x 5 and y 20.
                        if ((fromParts != null) && (fromParts.length > 0) && (fromParts.length == 2)) {
                            xs.add(Long.valueOf(NumberParser.parseLength(fromParts[0])));
                            ys.add(Long.valueOf(NumberParser.parseLength(fromParts[1])));
                        }
                        if ((toParts != null) && (toParts.length > 0) && (toParts.length == 2)) {
                            xs.add(Long.valueOf(NumberParser.parseLength(toParts[0])));
                            ys.add(Long.valueOf(NumberParser.parseLength(toParts[1])));
                        }
                        if ((control1Parts != null) && (control1Parts.length > 0) && (control1Parts.length == 2)) {
                            xs.add(Long.valueOf(NumberParser.parseLength(control1Parts[0])));
                            ys.add(Long.valueOf(NumberParser.parseLength(control1Parts[1])));
                        }
                        if ((control2Parts != null) && (control2Parts.length > 0) && (control2Parts.length == 2)) {
                            xs.add(Long.valueOf(NumberParser.parseLength(control2Parts[0])));
                            ys.add(Long.valueOf(NumberParser.parseLength(control2Parts[1])));
                        }

                        x = ListUtils.min(xs);
                        y = ListUtils.min(ys);
                    }
                }
            }
            else if ((shapeType != null) && (((ShapeType) null).CT_Group == shapeType) && (attributes != null) &&
                    (!attributes.isEmpty()) && (attributes.get("coordorigin") != null) && (attributes.get("coordsize") != null)) {
                // A group needs both coordorigin and coordsize, which set the child offset and
                // child size while its own offset and size stay as taken from the style. These
                // parts go through Long.parseLong rather than the length parser, so a part that is
                // not a plain integer throws NumberFormatException.
                String origin = (String) attributes.get("coordorigin");
                String size = (String) attributes.get("coordsize");
                if (origin != null) {
                    String[] originParts = origin.split(",");
                    // An empty part stands for 0, so ",50" gives child offset 0 and 50. A single
                    // part sets only the x offset and leaves y at 0, and an empty string gives 0
                    // for both.
                    if (originParts.length == 2) {
                        if (originParts[0].equals("")) {
                            builder.childOffsetX = Width.of(2, 0L);
                        } else {
                            builder.childOffsetX = Width.of(2, Long.parseLong(originParts[0]));
                        }
                        if (originParts[1].equals("")) {
                            builder.childOffsetY = Width.of(2, 0L);
                        } else {
                            builder.childOffsetY = Width.of(2, Long.parseLong(originParts[1]));
                        }

                    } else if (originParts.length == 1) {
                        if (originParts[0].equals("")) {
                            builder.childOffsetX = Width.of(2, 0L);
                            builder.childOffsetY = Width.of(2, 0L);
                        } else {
                            builder.childOffsetX = Width.of(2, Long.parseLong(originParts[0]));
                            builder.childOffsetY = Width.of(2, 0L);
                        }
                    }
                }

                if (size != null) {
                    // The size follows the same rules as the origin: "1000,500" gives child width
                    // 1000 and height 500, "1000" gives height 0, and an empty part counts as 0.
                    String[] sizeParts = size.split(",");
                    if (sizeParts.length == 2) {
                        if (sizeParts[0].equals("")) {
                            builder.childWidth = Width.of(2, 0L);
                        } else {
                            builder.childWidth = Width.of(2, Long.parseLong(sizeParts[0]));
                        }
                        if (sizeParts[1].equals("")) {
                            builder.childHeight = Width.of(2, 0L);
                        } else {
                            builder.childHeight = Width.of(2, Long.parseLong(sizeParts[1]));
                        }
                    } else if (sizeParts.length == 1) {
                        if (sizeParts[0].equals("")) {
                            builder.childWidth = Width.of(2, 0L);
                            builder.childHeight = Width.of(2, 0L);
                        } else {
                            builder.childWidth = Width.of(2, Long.parseLong(sizeParts[0]));
                            builder.childHeight = Width.of(2, 0L);
                        }
                    }
                }
            }
        }
        // Flipping on exactly one axis reverses the sense of rotation, so the angle becomes 360
        // minus itself; flipping both axes or neither keeps it. For example, 30 degrees with flip
        // "x" becomes 330.
        if ((flipX) && (!flipY)) {
            rotation = 360.0D - rotation;
        } else if ((!flipX) && (flipY)) {
            rotation = 360.0D - rotation;
        }

        // Degrees are scaled by 60000 and rounded before the int cast, so 330 degrees becomes
        // 19800000.
        builder.rotation = Angle.valueOf((int) Math.round(rotation * 60000.0D));
        builder.horizontalFlip = BooleanValue2.valueOf(flipX);
        builder.verticalFlip = BooleanValue2.valueOf(flipY);
        builder.offsetX = Width.of(2, x);
        builder.offsetY = Width.of(2, y);
        builder.width = Width.of(2, width);
        builder.height = Width.of(2, height);

        // Absolute shapes get no wrap format. For other shapes, a null result, as for an
        // unrecognised wrap type, leaves shapeWrap unset while the rest of the transform is still
        // built.
        if (!this.absolute) {
            WrapFormat wrapFormat = new VmlWrapBuilder(this.style, this.wrapInfo, this.context, this.absolute).build();
            if (wrapFormat != null) {
                builder.shapeWrap = wrapFormat;
            }
        }

        return builder.build();
    }
}
