/*
 * Turns one inline picture object, found by its object id, into an inline drawing object with
 * rectangle geometry. The constructor wraps the reader, the id and the writer in a ShapeContainer.
 * convert then reads the container's option record for id, type and name, and derives rotation,
 * flips and size from the picture header. It asks FillStyleBuilder for a fill and builds an
 * outline from the first border set on the header. Each part goes into a ShapeProperties3 builder,
 * which is wrapped in an InlineObject; a missing container or option record gives null instead.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Each instance serves one object: the shape container is built once in the constructor and is
 * read by every convert call.
 */
public final class InlineShapeFactory implements ImageBuilder {
    /**
     * Writer passed to the container and the fill builder; it also supplies the output target and
     * receives the shape id.
     */
    DocumentWriter context;
    /**
     * Reader from which the container and the fill builder take the picture data.
     */
    DataReader document;
    /**
     * Assigned in the constructor unless that constructor throws, so a built instance always has
     * one.
     */
    ShapeContainer shape;

    /**
     * Any IOException from building the container propagates from here, before convert can run.
     */
    public InlineShapeFactory(DataReader hwpfDocumentCore, int objectId,
                              DocumentWriter context) throws IOException {
        this.document = hwpfDocumentCore;
        this.context = context;
        this.shape = new ShapeContainer(hwpfDocumentCore, objectId, context);
    }

    @Override
    public DrawingObject convert() {
        // A missing container means there is no drawing to emit, so the caller gets null rather
        // than an empty shape.
        if (shape == null || shape.container == null) {
            return null;
        }
        EscherContainer shapeContainer = this.shape.container;
        EscherOptRecord2 opt = shapeContainer.getOptRecord();
        if (opt == null) {
            return null;
        } else {
            final ShapeProperties3.Builder inlineBuilder = new ShapeProperties3.Builder();
            inlineBuilder.shapePropertyType = EnumProperty2.of(ShapeType.DocShape);
            // The numeric shape id becomes the string id of the output and is also passed to the
            // writer through setMaxDepth.
            int micId = opt.getShapeId();
            context.setMaxDepth(micId);
            short sp = opt.getShapeType();
            String wzName = opt.getName();
            inlineBuilder.shapeId = new StringValue(String.valueOf(micId));
            inlineBuilder.shapeType = IntValue2.of(sp);
            inlineBuilder.shapeName = new StringValue(wzName);
            inlineBuilder.shapeGroupingType = EnumProperty2.of(PresetGeometry4.InlineImage);
            // Lock state comes from the container's property list; when there is no lock, the
            // builder's protection stays unset.
            ShapeLockProvider s = new ShapeLockProvider(shapeContainer.getProperties());
            LockProperty shapeLock = s.lockState();
            if (shapeLock != null) {
                inlineBuilder.shapeProtection = shapeLock;
            }
            final TransformProperty.Builder transformBuilder = new TransformProperty.Builder();
            EscherPropertyList props = shapeContainer.getProperties();
            // Rotation in degrees stays 0 when the container has no property list.
            double rotation = 0;
            if (props != null) {
                rotation = ShapeConverter.opacityFraction(props);
            }
            boolean h = false;
            boolean v = false;
            // Flip flags come from the option record and default to false.
            EscherOptRecord2 flipRecord = shapeContainer.getOptRecord();
            if (flipRecord != null) {
                h = flipRecord.isFlipHorizontal();
                v = flipRecord.isFlipVertical();
            }
            // Exactly one flip mirrors the turn direction, so the angle becomes 360 minus itself;
            // for example, 30 with only a horizontal flip becomes 330. Both flips, or neither,
            // keep the angle.
            if (h && !v) {
                rotation = 360 - rotation;
            } else if (!h && v) {
                rotation = 360 - rotation;
            }
            long cx = 0;
            long cy = 0;
            if (shape != null && shape.shapeHeader != null) {
                PictureDescriptor sh = shape.shapeHeader;
                // Size is the header size scaled by per-mille factors and rounded; for example,
                // width 1440 at scaleX 500 gives 720. Without a header the size stays 0 by 0.
                cx = Math.round((double) sh.width * sh.scaleX / 1000.0);
                cy = Math.round((double) sh.height * sh.scaleY / 1000.0);
            }
            long tx = 0;
            long ty = 0;
            // Shapes turned by about a quarter turn swap width and height around their centre
            if ((45 < rotation && rotation < 135) || (225 < rotation && rotation < 315)) {
                // The swap keeps the centre fixed. With cx 200 and cy 100, tx becomes 100 and ty
                // 50, the three sums and differences swap to cx 100 and cy 200 without a
                // temporary, and subtracting the new halves leaves tx 50 and ty -50.
                tx = tx + cx / 2;
                ty = ty + cy / 2;
                cx = cx + cy;
                cy = cx - cy;
                cx = cx - cy;
                tx = tx - cx / 2;
                ty = ty - cy / 2;
            } else if (h && v && (rotation == 45 || rotation == 225)) {
                tx = tx + cx / 2;
                ty = ty + cy / 2;
                cx = cx + cy;
                cy = cx - cy;
                cx = cx - cy;
                tx = tx - cx / 2;
                ty = ty - cy / 2;
            } else if (!h && !v && (rotation == 45 || rotation == 225)) {
                tx = tx + cx / 2;
                ty = ty + cy / 2;
                cx = cx + cy;
                cy = cx - cy;
                cx = cx - cy;
                tx = tx - cx / 2;
                ty = ty - cy / 2;
            } else if (h && !v && (rotation == 135 || rotation == 315)) {
                tx = tx + cx / 2;
                ty = ty + cy / 2;
                cx = cx + cy;
                cy = cx - cy;
                cx = cx - cy;
                tx = tx - cx / 2;
                ty = ty - cy / 2;
            } else if (!h && v && (rotation == 135 || rotation == 315)) {
                tx = tx + cx / 2;
                ty = ty + cy / 2;
                cx = cx + cy;
                cy = cx - cy;
                cx = cx - cy;
                tx = tx - cx / 2;
                ty = ty - cy / 2;
            }
            // Angles are written in 60000ths of a degree, so 90 becomes 5400000; offsets and sizes
            // are all written with unit kind 2.
            transformBuilder.rotation = Angle.valueOf((int) Math.round(rotation * 60000));
            transformBuilder.horizontalFlip = BooleanValue2.valueOf(h);
            transformBuilder.verticalFlip = BooleanValue2.valueOf(v);
            transformBuilder.offsetX = Width.of(2, tx);
            transformBuilder.offsetY = Width.of(2, ty);
            transformBuilder.width = Width.of(2, cx);
            transformBuilder.height = Width.of(2, cy);
            transformBuilder.aroundType = EnumProperty2.of(WrapType.Inline);
            transformBuilder.shapeWrap = new WrapFormat.WrapInline();
            TransformProperty transformProperty = transformBuilder.build();
            if (transformProperty != null) {
                inlineBuilder.shapeTransform = transformProperty;
            }
            // The fill builder gets the container, its children, the reader and the output target;
            // a null result leaves the shape's fill unset.
            Fill3 fill = new FillStyleBuilder(shape.container, true, this.shape.children, this.document,
                    context.getOutputTarget()).build();
            if (fill != null) {
                inlineBuilder.shapeFill = fill;
            }
            final LineProperty.LinePropertyBuilder lineBuilder = new LineProperty.LinePropertyBuilder();
            // The first non-null of the header's four borders, in field order, styles the outline;
            // the others are ignored.
            PictureBorder lineStyle = null;
            if (shape != null && shape.shapeHeader != null) {
                PictureDescriptor sh = shape.shapeHeader;
                if (sh.firstBorder != null) {
                    lineStyle = sh.firstBorder;
                } else if (sh.secondBorder != null) {
                    lineStyle = sh.secondBorder;
                } else if (sh.thirdBorder != null) {
                    lineStyle = sh.thirdBorder;
                } else if (sh.fourthBorder != null) {
                    lineStyle = sh.fourthBorder;
                }
                if (lineStyle != null) {
                    short stroke = lineStyle.borderType;
                    BorderStyle2 style = BorderStyle2.None;
                    BorderStyle2[] styles = BorderStyle2.values();
                    // Linear search of the enum by code. style is reset to None after each miss,
                    // so an unknown code ends as None, while a match breaks out holding the
                    // matched value.
                    for (int i = 0; i != styles.length; ++i) {
                        style = styles[i];
                        if (style.code() == stroke) {
                            break;
                        }
                        style = BorderStyle2.None;
                    }
                    lineBuilder.borderStyle = EnumProperty2.of(style);
                    // A code equal to None's code means no visible border, so the outline records
                    // the style with no fill and no width.
                    if (BorderStyle2.None.code() == stroke) {
                        lineBuilder.fill = Fill3.NoFill.getInstance();
                    } else {
                        // Codes from Single through Inset, in code order, get both a compound type
                        // and a dash; other codes get neither, only the colour and width set
                        // below.
                        if (BorderStyle2.Single.code() <= stroke
                                && stroke <= BorderStyle2.Inset.code()) {
                            // Double and DoubleWave give two lines; Triple and the thin-thick-thin
                            // variants give three. The gap styles give a thick and thin pair in
                            // their named order, Emboss and Outset give thin-thick, Engrave and
                            // Inset give thick-thin, and the rest give a single line.
                            CompoundLineType ctype = null;
                            if (BorderStyle2.Single.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.Double.code() == stroke) {
                                ctype = CompoundLineType.DOUBLE_LINES;
                            } else if (BorderStyle2.ThinSingle.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.Dotted.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.Dashed.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.DotDash.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.DotDotDash.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.Triple.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickSmallGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_LINES;
                            } else if (BorderStyle2.ThickThinSmallGap.code() == stroke) {
                                ctype = CompoundLineType.THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickThinSmallGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickMediumGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_LINES;
                            } else if (BorderStyle2.ThickThinMediumGap.code() == stroke) {
                                ctype = CompoundLineType.THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickThinMediumGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickLargeGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_LINES;
                            } else if (BorderStyle2.ThickThinLargeGap.code() == stroke) {
                                ctype = CompoundLineType.THICK_THIN_LINES;
                            } else if (BorderStyle2.ThinThickThinLargeGap.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_THIN_LINES;
                            } else if (BorderStyle2.Wave.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.DoubleWave.code() == stroke) {
                                ctype = CompoundLineType.DOUBLE_LINES;
                            } else if (BorderStyle2.DashSmallGap.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.DashDotStroked.code() == stroke) {
                                ctype = CompoundLineType.SINGLE_LINE;
                            } else if (BorderStyle2.ThreeDEmboss.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_LINES;
                            } else if (BorderStyle2.ThreeDEngrave.code() == stroke) {
                                ctype = CompoundLineType.THICK_THIN_LINES;
                            } else if (BorderStyle2.Outset.code() == stroke) {
                                ctype = CompoundLineType.THIN_THICK_LINES;
                            } else if (BorderStyle2.Inset.code() == stroke) {
                                ctype = CompoundLineType.THICK_THIN_LINES;
                            } else {
                                ctype = CompoundLineType.SINGLE_LINE;
                            }
                            lineBuilder.compoundType = EnumProperty2.of(ctype);
                            // Only Dotted, Dashed, DotDash, DotDotDash and DashSmallGap get their
                            // own dash pattern; every other code in the range ends as SYS_DOT.
                            LineDash dash = null;
                            if (BorderStyle2.Single.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.Double.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinSingle.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.Dotted.code() == stroke) {
                                dash = LineDash.SQUARE_DOT;
                            } else if (BorderStyle2.Dashed.code() == stroke) {
                                dash = LineDash.DASH;
                            } else if (BorderStyle2.DotDash.code() == stroke) {
                                dash = LineDash.DASH_DOT;
                            } else if (BorderStyle2.DotDotDash.code() == stroke) {
                                dash = LineDash.SYS_DASH_DOT_DOT;
                            } else if (BorderStyle2.Triple.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickSmallGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThickThinSmallGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickThinSmallGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickMediumGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThickThinMediumGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickThinMediumGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickLargeGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThickThinLargeGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThinThickThinLargeGap.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.Wave.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.DoubleWave.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.DashSmallGap.code() == stroke) {
                                dash = LineDash.SYS_DASH;
                            } else if (BorderStyle2.DashDotStroked.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThreeDEmboss.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.ThreeDEngrave.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.Outset.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else if (BorderStyle2.Inset.code() == stroke) {
                                dash = LineDash.SYS_DOT;
                            } else {
                                dash = LineDash.SYS_DOT;
                            }
                            lineBuilder.dash = dash;
                        } else if (BorderStyle2.Apples.code() <= stroke) {
                            BorderStyle2.ZigZagStitch.code();
                        }
                        // Colour defaults to black; the container's arrow options can override it.
                        ColorValue2 color = ColorValue2.BLACK;
                        if (shape.container != null) {
                            if (shape.container.getArrowOptions() != null) {
                                TertiaryEscherPropertyList ao = shape.container.getArrowOptions();
                                // Properties 923 to 926 are tried in that order, and the first one
                                // present gives the colour, which is made opaque through
                                // ShapeConverter before being parsed as hex.
                                IntProperty2 fillColorProp = (IntProperty2) ao.get(923);
                                IntProperty2 lineColorProp = (IntProperty2) ao.get(924);
                                IntProperty2 shadowColorProp = (IntProperty2) ao.get(925);
                                IntProperty2 threeDColorProp = (IntProperty2) ao.get(926);
                                Integer tmp = null;
                                if (fillColorProp != null) {
                                    int colorNumber = fillColorProp.getValue();
                                    tmp = Integer.valueOf(colorNumber);
                                } else if (lineColorProp != null) {
                                    int colorNumber = lineColorProp.getValue();
                                    tmp = Integer.valueOf(colorNumber);
                                } else if (shadowColorProp != null) {
                                    int colorNumber = shadowColorProp.getValue();
                                    tmp = Integer.valueOf(colorNumber);
                                } else if (threeDColorProp != null) {
                                    int colorNumber = threeDColorProp.getValue();
                                    tmp = Integer.valueOf(colorNumber);
                                }
                                if (tmp != null) {
                                    color = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt
                                            (tmp.intValue()).value);
                                }
                            }
                        }
                        // Every drawn border gets a solid fill. The width converts eighths of a
                        // point at 127 * 100 units per point, so lineWidth 6 gives 6 * 127 * 100 /
                        // 8 = 9525.
                        lineBuilder.fill = new Fill3.SolidFill(color);
                        // Border width is given in eighths of a point
                        lineBuilder.width = Width.of(3, Math.round(lineStyle
                                .lineWidth * 127.0 * 100.0 / 8.0));
                    }
                } else {
                    // A header with no border gets an outline with no fill; without a header, the
                    // line builder is left empty.
                    lineBuilder.fill = Fill3.NoFill.getInstance();
                }
            }
            LineProperty lineProperty = lineBuilder.build();
            if (lineProperty != null) {
                inlineBuilder.shapeOutline = lineProperty;
            }
            // Geometry is always a plain rectangle, whatever shape type the option record gave.
            inlineBuilder.shapeGeometry = PresetGeometry3.createRect();
            return new InlineObject(inlineBuilder.build());
        }
    }
}
