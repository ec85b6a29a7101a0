/*
 * Translates a shape's drawing property list into a LineProperty outline. buildLineStyle reads
 * numbered properties for width, the on/off flag word, compound type, dash, fill, arrow heads and
 * tails, join, miter limit and cap, and falls back to fixed defaults for any that are absent.
 * buildFill and the three arrow helpers each turn one or a few properties into a value for the
 * builder. Shape types 0 and 100 also get a default join and cap, with the cap chosen by whether
 * the stored path closes. Pattern fills register a picture with the writer's output target, so
 * building an outline can add blips to the output.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.util.Arrays;

public final class LineStyleBuilder implements BorderSource {
    /**
     * Supplies the picture links, the alternate stream and the output target used for pattern
     * fills.
     */
    DocumentWriter context;
    /**
     * May be null, in which case buildLineStyle returns a default black line.
     */
    EscherPropertyList properties;
    /**
     * Shape type code: 75 changes the no-line rule, and 0 or 100 turn on default join and cap.
     */
    short shapeType;

    public LineStyleBuilder(EscherPropertyList props, short tipe,
                            DocumentWriter context) {
        this.properties = props;
        this.shapeType = tipe;
        this.context = context;
    }

    @Override
    public final LineProperty buildLineStyle() {
        LineProperty.LinePropertyBuilder pbb = new LineProperty.LinePropertyBuilder();
        if (properties == null) {
            // 9525 is the default width, which is also used below when no width property is
            // present.
            pbb.width = Width.of(3, 9525L);
            pbb.fill = new Fill3.SolidFill(ColorValue2.BLACK);
            return pbb.build();
        }
        // Property 459 holds the width, and 511 holds a flag word that is tested bit by bit.
        IntProperty2 widthProp = (IntProperty2) properties.getProperty(459);
        IntProperty2 boolProp = (IntProperty2) properties.getProperty(511);
        // No line is drawn when the line flag is explicitly switched off
        if ((boolProp == null && 75 == shapeType)
                || (boolProp != null && (boolProp.getValue() & 0x80000) != 0 && (boolProp.getValue() & 0x8) == 0)) {
            // Even when no line is drawn, an explicit width is still recorded.
            if (widthProp != null) {
                int width = widthProp.getValue();
                pbb.width = Width.of(3, width);
            }
            pbb.fill = Fill3.NoFill.getInstance();
            return pbb.build();
        }
        // Without a width property, the width becomes 0 when the flag word exists, does not have
        // both 0x80000 and 0x8 set, and either lacks one of 0x100000 and 0x10 or has property 769
        // present; otherwise it stays 9525.
        int width = 9525;
        if (widthProp != null) {
            width = widthProp.getValue();
        } else if (boolProp != null
                && ((boolProp.getValue() & 0x80000) == 0 || (boolProp.getValue() & 0x8) == 0)
                && ((boolProp.getValue() & 0x100000) == 0 || (boolProp.getValue() & 0x10) == 0
                || (IntProperty2) properties.getProperty(769) != null)) {
            width = 0;
        }
        pbb.width = Width.of(3, width);
        EnumProperty2<CompoundLineType> ctype = null;
        // Property 461 gives the compound type: values 0 to 4 map directly, and any other value,
        // or an absent property, gives a single line.
        DoubleProperty cap = properties
                .getProperty(461);
        if (cap != null) {
            CompoundLineType ct = null;
            int t = cap.getValue();
            switch (t) {
                case 0:
                    ct = CompoundLineType.SINGLE_LINE;
                    break;
                case 1:
                    ct = CompoundLineType.DOUBLE_LINES;
                    break;
                case 2:
                    ct = CompoundLineType.THICK_THIN_LINES;
                    break;
                case 3:
                    ct = CompoundLineType.THIN_THICK_LINES;
                    break;
                case 4:
                    ct = CompoundLineType.THIN_THICK_THIN_LINES;
                    break;
                default:
                    ct = CompoundLineType.SINGLE_LINE;
            }
            ctype = new EnumProperty2<>(ct);
        } else {
            ctype = new EnumProperty2<>(CompoundLineType.SINGLE_LINE);
        }
        pbb.compoundType = ctype;
        DoubleProperty dashstyle = properties
                .getProperty(462);
        // Dash defaults to SYS_DOT, and the switch has no default, so values outside 0 to 10 also
        // keep SYS_DOT.
        LineDash dashType = LineDash.SYS_DOT;
        if (dashstyle != null) {
            int style = dashstyle.getValue();
            switch (style) {
                case 0:
                    dashType = LineDash.SYS_DOT;
                    break;
                case 1:
                    dashType = LineDash.SYS_DASH;
                    break;
                case 2:
                    dashType = LineDash.SQUARE_DOT;
                    break;
                case 3:
                    dashType = LineDash.SYS_DASH_DOT;
                    break;
                case 4:
                    dashType = LineDash.SYS_DASH_DOT_DOT;
                    break;
                case 5:
                    dashType = LineDash.ROUND_DOT;
                    break;
                case 6:
                    dashType = LineDash.DASH;
                    break;
                case 7:
                    dashType = LineDash.LONG_DASH;
                    break;
                case 8:
                    dashType = LineDash.DASH_DOT;
                    break;
                case 9:
                    dashType = LineDash.LONG_DASH_DOT;
                    break;
                case 10:
                    dashType = LineDash.LONG_DASH_DOT_DOT;
            }
        }
        pbb.dash = dashType;
        // buildFill returns null for a pattern without a usable picture, and that leaves the
        // outline fill unset.
        Fill3 fill = buildFill(properties);
        if (fill != null) {
            pbb.fill = fill;
        }
        // Head ends read properties 464, 466 and 467, and tail ends read 465, 468 and 469; each
        // helper returns a value even when its property is absent.
        pbb.headLineEndType = arrowType(properties, 464);
        pbb.headLineEndWidth = arrowWidth(properties, 466);
        pbb.headLineEndLength = arrowLength(properties,
                467);
        pbb.tailLineEndType = arrowType(properties, 465);
        pbb.tailLineEndWidth = arrowWidth(properties,
                468);
        pbb.tailLineEndLength = arrowLength(properties,
                469);
        // Only shape types 0 and 100 get a join and a cap when the properties do not set them; for
        // others those fields stay unset.
        boolean useDefaults = 0 == shapeType
                || 100 == shapeType;
        EnumProperty2<LineStyles.JoinType> jt = null;
        DoubleProperty jointStyle = properties
                .getProperty(470);
        // Join codes 0, 1 and 2 give bevel, miter and round; any other code gives miter.
        if (jointStyle != null) {
            int style = jointStyle.getValue();
            LineStyles.JoinType joinType = null;
            switch (style) {
                case 0:
                    joinType = LineStyles.JoinType.Bevel;
                    break;
                case 1:
                    joinType = LineStyles.JoinType.Miter;
                    break;
                case 2:
                    joinType = LineStyles.JoinType.Round;
                    break;
                default:
                    joinType = LineStyles.JoinType.Miter;
            }
            jt = new EnumProperty2<>(joinType);
        }
        if (jt != null) {
            pbb.lineJoin = jt;
        } else if (useDefaults) {
            pbb.lineJoin = new EnumProperty2<>(LineStyles.JoinType.Round);
        }
        DoubleProperty miterLimit = properties
                .getProperty(460);
        Percentage mp = null;
        if (miterLimit != null) {
            int miterValue = miterLimit.getValue();
            // The miter limit is stored with 65536 as one and written in thousandths, so 131072
            // becomes 2000.
            double f = miterValue * 1000.0 / 65536.0;
            mp = new Percentage((int) Math.round(f));
        }
        if (mp != null) {
            pbb.lineJoinMiterLimit = mp;
        }
        LineStyles.CapType ct = null;
        DoubleProperty cap2 = properties
                .getProperty(471);
        // Cap codes 0, 1 and 2 give round, square and flat; any other code gives round.
        if (cap2 != null) {
            int style = cap2.getValue();
            switch (style) {
                case 0:
                    ct = LineStyles.CapType.Round;
                    break;
                case 1:
                    ct = LineStyles.CapType.Square;
                    break;
                case 2:
                    ct = LineStyles.CapType.Flat;
                    break;
                default:
                    ct = LineStyles.CapType.Round;
            }
        }
        if (ct != null) {
            pbb.cap = new EnumProperty2<>(ct);
        } else if (useDefaults) {
            // Closed paths get round caps, open ones flat caps
            boolean isRound = false;
            if (properties != null) {
                byte[] geometryBuffer = properties.getGeometryData();
                if (geometryBuffer != null && geometryBuffer.length > 0) {
                    // The first short of the geometry data is the segment count. The last segment,
                    // or the one before it when the last is the end marker, decides whether the
                    // path closes.
                    short segmentCount = ByteReader.readShort(geometryBuffer, 0);
                    byte[] offset1 = OpCodes.segmentAt(segmentCount - 1,
                            geometryBuffer);
                    byte[] offset2 = OpCodes.segmentAt(segmentCount - 2,
                            geometryBuffer);
                    if (Arrays.equals(offset1, OpCodes.CLOSE_SEGMENT)) {
                        isRound = true;
                    } else if (Arrays.equals(offset1, OpCodes.END_SEGMENT)) {
                        if (Arrays.equals(offset2, OpCodes.CLOSE_SEGMENT)) {
                            isRound = true;
                        }
                    }
                }
            }
            if (isRound) {
                pbb.cap = new EnumProperty2<>(LineStyles.CapType.Round);
            } else {
                pbb.cap = new EnumProperty2<>(LineStyles.CapType.Flat);
            }
        }
        // Stroke alignment is always centred.
        LineStyles.Alignment alignment = LineStyles.Alignment.CENTER;
        pbb.strokeAlignment = new EnumProperty2<>(alignment);
        return pbb.build();
    }

    /**
     * Property 452 equal to 1 selects a pattern fill from a linked picture, and any other value a
     * solid fill. Alpha is computed up front from 449 but applied only when that property exists.
     */
    private Fill3 buildFill(EscherPropertyList props) {
        DoubleProperty patternProp = props
                .getProperty(452);
        DoubleProperty alphaProperty = props
                .getProperty(449);
        int alpha = ShapeConverter.propertyPercent(props,
                (short) 449);
        if (patternProp != null && 1 == patternProp.getValue()) {
            DoubleProperty imageProp = props
                    .getProperty(453);
            if (imageProp != null && context.linkList != null) {
                // The picture property is 1-based, so value 3 reads link 2; that link's picture
                // offset locates the picture in the alternate stream.
                int index = imageProp.getValue() - 1;
                int uri = context.linkList.get(index).getPictureOffset();
                BlipWriter blip = null;
                // If reading the picture fails, an empty BlipWriter is registered instead, so the
                // pattern still gets a blip id.
                try {
                    blip = new BlipWriter(context.altStream, uri,
                            ImageSource2.ImagePlacement.Anchor);
                } catch (IOException e) {
                    blip = new BlipWriter();
                }
                IntValue2 blipId = IntValue2.of(context.getOutputTarget().addBlip(
                        blip));
                DoubleProperty fgProp = props
                        .getProperty(448);
                DoubleProperty bgProp = props
                        .getProperty(450);
                // Foreground comes from 448 and defaults to black, background from 450 and
                // defaults to white; both are made opaque before use.
                ColorValue2 fg = ColorValue2.BLACK;
                ColorValue2 bg = ColorValue2.WHITE;
                if (fgProp != null) {
                    int fgv = fgProp.getValue();
                    fg = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt
                            (fgv).value);
                }
                if (bgProp != null) {
                    int bgv = bgProp.getValue();
                    bg = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt
                            (bgv).value);
                }
                Fill3 fill;
                if (alphaProperty != null) {
                    fill = new Fill3.PatternFill(blipId, bg, fg, Percentage
                            .valueOf(alpha));
                } else {
                    fill = new Fill3.PatternFill(blipId, bg, fg, null);
                }
                return fill;
            } else {
                // With no picture property or no link list there is no fill at all, and the caller
                // leaves the fill unset.
                return null;
            }
        } else {
            ColorValue2 colorHex;
            // The solid colour comes from 448, made opaque, or is black when that property is
            // absent.
            if (props.getProperty(448) != null) {
                DoubleProperty solidColorProp = props
                        .getProperty(448);
                int val = 0xFF000000;
                if (solidColorProp != null) {
                    val = solidColorProp.getValue();
                }
                colorHex = ColorValue2.ofHex(ShapeConverter.opaqueColorFromInt(val).value);
            } else {
                colorHex = ColorValue2.BLACK;
            }
            if (alphaProperty != null) {
                return new Fill3.SolidFill(colorHex, new Percentage(alpha));
            }
            return new Fill3.SolidFill(colorHex);
        }
    }

    /**
     * Codes 0 to 5 map to none, triangle, stealth, diamond, oval and arrow; an absent property or
     * an unknown code gives no arrow.
     */
    private static EnumProperty2<LineStyles.ArrowShape> arrowType(EscherPropertyList props,
                                                                   int arrowTypeProperty) {
        DoubleProperty prop = props
                .getProperty(arrowTypeProperty);
        if (prop == null) {
            return new EnumProperty2<>(LineStyles.ArrowShape.NONE);
        }
        int arrowType = prop.getValue();
        LineStyles.ArrowShape arrow = null;
        switch (arrowType) {
            case 0:
                arrow = LineStyles.ArrowShape.NONE;
                break;
            case 1:
                arrow = LineStyles.ArrowShape.TRIANGLE;
                break;
            case 2:
                arrow = LineStyles.ArrowShape.STEALTH;
                break;
            case 3:
                arrow = LineStyles.ArrowShape.DIAMOND;
                break;
            case 4:
                arrow = LineStyles.ArrowShape.OVAL;
                break;
            case 5:
                arrow = LineStyles.ArrowShape.ARROW;
                break;
            default:
                arrow = LineStyles.ArrowShape.NONE;
        }
        return new EnumProperty2<>(arrow);
    }

    /**
     * Code 0 gives small and 2 gives large; 1, any other code and an absent property give medium.
     */
    private static EnumProperty2<LineStyles.ArrowWidth> arrowWidth(EscherPropertyList props,
                                                                    int widthProperty) {
        DoubleProperty prop = props
                .getProperty(widthProperty);
        if (prop != null) {
            int arrowType = prop.getValue();
            LineStyles.ArrowWidth arrow = null;
            switch (arrowType) {
                case 0:
                    arrow = LineStyles.ArrowWidth.Small;
                    break;
                case 2:
                    arrow = LineStyles.ArrowWidth.Large;
                    break;
                default:
                    arrow = LineStyles.ArrowWidth.Medium;
            }
            return new EnumProperty2<>(arrow);
        }
        return new EnumProperty2<>(LineStyles.ArrowWidth.Medium);
    }

    /**
     * Uses the same mapping as arrowWidth, applied to the length property.
     */
    private static EnumProperty2<LineStyles.ArrowLength> arrowLength(EscherPropertyList props,
                                                                      int widthProperty) {
        DoubleProperty prop = props
                .getProperty(widthProperty);
        if (prop != null) {
            int arrowType = prop.getValue();
            LineStyles.ArrowLength arrow = null;
            switch (arrowType) {
                case 0:
                    arrow = LineStyles.ArrowLength.Small;
                    break;
                case 2:
                    arrow = LineStyles.ArrowLength.Large;
                    break;
                default:
                    arrow = LineStyles.ArrowLength.Medium;
            }
            return new EnumProperty2<>(arrow);
        }
        return new EnumProperty2<>(LineStyles.ArrowLength.Medium);
    }
}
