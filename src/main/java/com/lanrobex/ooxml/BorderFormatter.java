/*
 * Turns border and stroke settings into a LineProperty, built step by step on a
 * LinePropertyBuilder. The constructor stores the scalar settings and copies up to four side
 * colors and four side VmlBorder values out of a map. toLineProperty then takes one of two paths.
 * When detailedBorders is true, it uses the first side that is set and maps its BorderStyle2
 * string to a compound type and dash. Otherwise it reads widthText, styleText, colorText and the
 * VmlStroke to choose the fill, caps, joins, dash, arrowheads and compound type. toLineProperty
 * reads fields but assigns none, so repeated calls start from the same state.
 */
package com.lanrobex.ooxml;

import java.util.Map;

public final class BorderFormatter implements BorderSource {

    /**
     * Used only for findPatternIndex lookups on the pattern, frame and tile fill paths of the
     * non-detailed branch.
     */
    ConversionContext themeColors;

    /**
     * Compared against 75 to pick no fill when styleText is null, and against 0 and 100 to turn on
     * default cap and join settings.
     */
    short styleCode;

    /**
     * Stroke attributes for the non-detailed branch: fill type, opacity, image reference, second
     * color, caps, joins, miter limit, dash, arrowheads and compound style. When it is null, a
     * solid fill and fixed dash and cap defaults are used instead.
     */
    VmlStroke rawProperties;

    /**
     * Length text passed to StyleParseHelper.parseLength for the line width in the non-detailed
     * branch; null gives the default width.
     */
    String widthText;

    /**
     * Only its first character is read: an "f" or "F" makes the line unfilled. A non-null value
     * must therefore have at least one character.
     */
    String styleText;

    /**
     * Color text turned into a hex color for solid fills and for the background of pattern fills;
     * null falls back to black.
     */
    String colorText;

    /**
     * Chooses round over flat caps when default caps apply; null counts as false.
     */
    Boolean roundCaps;

    /**
     * Selects the per-side border path when true; null or false selects the stroke path.
     */
    Boolean detailedBorders;

    /**
     * Side colors and borders are filled from the constructor map and read only when
     * detailedBorders is true, in top, left, bottom, right order.
     */
    String topColor;

    String leftColor;

    String bottomColor;

    String rightColor;

    VmlBorder topBorder;

    VmlBorder leftBorder;

    VmlBorder bottomBorder;

    VmlBorder rightBorder;

    /**
     * Only the eight border keys of borderPropsMap are read. A null, empty or partial map leaves
     * those sides null. Color values must be Strings and border values VmlBorder, or the cast throws
     * ClassCastException.
     */
    public BorderFormatter(ConversionContext themeColors, short styleCode, VmlStroke rawProperties, String widthText,
                               String styleText, String colorText, Boolean roundCaps, Boolean detailedBorders, Map<String, Object> borderPropsMap) {
        this.themeColors = themeColors;
        this.styleCode = styleCode;
        this.rawProperties = rawProperties;
        this.widthText = widthText;
        this.styleText = styleText;
        this.colorText = colorText;
        this.roundCaps = roundCaps;
        this.detailedBorders = detailedBorders;
        if (borderPropsMap != null && !borderPropsMap.isEmpty()) {
            if (borderPropsMap.get("bordertopcolor") != null) {
                this.topColor = (String) borderPropsMap.get("bordertopcolor");
            }
            if (borderPropsMap.get("borderleftcolor") != null) {
                this.leftColor = (String) borderPropsMap.get("borderleftcolor");
            }
            if (borderPropsMap.get("borderbottomcolor") != null) {
                this.bottomColor = (String) borderPropsMap.get("borderbottomcolor");
            }
            if (borderPropsMap.get("borderrightcolor") != null) {
                this.rightColor = (String) borderPropsMap.get("borderrightcolor");
            }
            if (borderPropsMap.get("bordertop") != null) {
                this.topBorder = (VmlBorder) borderPropsMap.get("bordertop");
            }
            if (borderPropsMap.get("borderleft") != null) {
                this.leftBorder = (VmlBorder) borderPropsMap.get("borderleft");
            }
            if (borderPropsMap.get("borderbottom") != null) {
                this.bottomBorder = (VmlBorder) borderPropsMap.get("borderbottom");
            }
            if (borderPropsMap.get("borderright") != null) {
                this.rightBorder = (VmlBorder) borderPropsMap.get("borderright");
            }
        }
    }

    /**
     * Builds a fresh builder on each call and fills only the fields the chosen branch can derive;
     * anything left unset stays as the builder's default in the built LineProperty.
     */
    @Override
    public final LineProperty toLineProperty() {
        LineProperty.LinePropertyBuilder lineBuilder = new LineProperty.LinePropertyBuilder();
        String color = null;
        VmlBorder border = null;
        // A null Boolean counts as false here, so only an explicit true takes the per-side path.
        if (this.detailedBorders != null && this.detailedBorders) {
            // the first side that is set supplies color and border
            if (this.topColor != null)
                color = this.topColor;
            else if (this.leftColor != null)
                color = this.leftColor;
            else if (this.bottomColor != null)
                color = this.bottomColor;
            else if (this.rightColor != null)
                color = this.rightColor;
            // Border and color are picked separately, so they may come from different sides: with
            // only leftColor and topBorder set, the left color is drawn with the top border's
            // style and width.
            if (this.topBorder != null)
                border = this.topBorder;
            else if (this.leftBorder != null)
                border = this.leftBorder;
            else if (this.bottomBorder != null)
                border = this.bottomBorder;
            else if (this.rightBorder != null)
                border = this.rightBorder;
            // No usable side border, a null style, or the None style all end here with only a
            // no-fill set; width, dash and compound type stay unset.
            if (border == null || (border != null && border.style == null) || (border != null && border.style != null && BorderStyle2.None.getValue().equals(border.style))) {
                Fill3 fill = Fill3.NoFill.getInstance();
                lineBuilder.fill = fill;
                return lineBuilder.build();
            }
            // Always true at this point, because a null style returned above.
            if (border.style != null) {
                BorderStyle2 borderStyle = BorderStyle2.None;
                // A linear search over every BorderStyle2 value by its string. A string that
                // matches none leaves borderStyle as None, yet the line is still drawn, since the
                // None check above compares only the None string.
                for (BorderStyle2 candidate : BorderStyle2.values()) {
                    if (candidate.getValue().equals(border.style)) {
                        borderStyle = candidate;
                        break;
                    }
                }
                lineBuilder.borderStyle = EnumProperty2.of(borderStyle);
                String style = border.style;
                // SINGLE_LINE is the fallback for a style with no entry below. For example,
                // "Double" gives DOUBLE_LINES, "Triple" gives THIN_THICK_THIN_LINES, and "Outset"
                // gives THIN_THICK_LINES.
                CompoundLineType clt = CompoundLineType.SINGLE_LINE;
                if (BorderStyle2.Single.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.Double.getValue().equals(style))
                    clt = CompoundLineType.DOUBLE_LINES;
                else if (BorderStyle2.ThinSingle.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.Dotted.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.Dashed.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.DotDash.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.DotDotDash.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.Triple.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickSmallGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_LINES;
                else if (BorderStyle2.ThickThinSmallGap.getValue().equals(style))
                    clt = CompoundLineType.THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickThinSmallGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickMediumGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_LINES;
                else if (BorderStyle2.ThickThinMediumGap.getValue().equals(style))
                    clt = CompoundLineType.THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickThinMediumGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickLargeGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_LINES;
                else if (BorderStyle2.ThickThinLargeGap.getValue().equals(style))
                    clt = CompoundLineType.THICK_THIN_LINES;
                else if (BorderStyle2.ThinThickThinLargeGap.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_THIN_LINES;
                else if (BorderStyle2.Wave.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.DoubleWave.getValue().equals(style))
                    clt = CompoundLineType.DOUBLE_LINES;
                else if (BorderStyle2.DashSmallGap.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.DashDotStroked.getValue().equals(style))
                    clt = CompoundLineType.SINGLE_LINE;
                else if (BorderStyle2.ThreeDEmboss.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_LINES;
                else if (BorderStyle2.ThreeDEngrave.getValue().equals(style))
                    clt = CompoundLineType.THICK_THIN_LINES;
                else if (BorderStyle2.Outset.getValue().equals(style))
                    clt = CompoundLineType.THIN_THICK_LINES;
                else if (BorderStyle2.Inset.getValue().equals(style))
                    clt = CompoundLineType.THICK_THIN_LINES;
                lineBuilder.compoundType = EnumProperty2.of(clt);
                // SYS_DOT is both the fallback and the value for most styles. Only Dotted, Dashed,
                // DotDash, DotDotDash and DashSmallGap map to other dashes.
                LineDash dash = LineDash.SYS_DOT;
                if (BorderStyle2.Single.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.Double.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinSingle.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.Dotted.getValue().equals(style))
                    dash = LineDash.SQUARE_DOT;
                else if (BorderStyle2.Dashed.getValue().equals(style))
                    dash = LineDash.DASH;
                else if (BorderStyle2.DotDash.getValue().equals(style))
                    dash = LineDash.DASH_DOT;
                else if (BorderStyle2.DotDotDash.getValue().equals(style))
                    dash = LineDash.SYS_DASH_DOT_DOT;
                else if (BorderStyle2.Triple.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickSmallGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThickThinSmallGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickThinSmallGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickMediumGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThickThinMediumGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickThinMediumGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickLargeGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThickThinLargeGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThinThickThinLargeGap.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.Wave.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.DoubleWave.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.DashSmallGap.getValue().equals(style))
                    dash = LineDash.SYS_DASH;
                else if (BorderStyle2.DashDotStroked.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThreeDEmboss.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.ThreeDEngrave.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.Outset.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                else if (BorderStyle2.Inset.getValue().equals(style))
                    dash = LineDash.SYS_DOT;
                lineBuilder.dash = dash;
            }
            // The width is truncated to a long before scaling, then multiplied by 127 * 100 / 8 in
            // double and rounded. For example, 4 gives 6350, and 3 gives 4762.5, which rounds to
            // 4763.
            if (border.width != null) {
                long width = Math.round(border.width.longValue() * 127.0 * 100.0 / 8.0);
                lineBuilder.width = Width.of(3, width);
            } else {
                // A missing side width uses the same fixed value as a missing widthText in the
                // other branch.
                lineBuilder.width = Width.of(3, 9525L);
            }
            // The chosen side color is turned into a solid fill with no opacity; with no side
            // color set, the line is solid black.
            if (color != null) {
                int hexColor = StyleParseHelper.toHexColor(color);
                ColorValue2 cv = ColorValue2.ofHex(hexColor);
                Fill3.SolidFill fill = new Fill3.SolidFill(cv);
                lineBuilder.fill = fill;
            } else {
                Fill3.SolidFill fill = new Fill3.SolidFill(ColorValue2.BLACK);
                lineBuilder.fill = fill;
            }
        } else {
            // Multiplication happens before the integer division by 20, so less precision is lost.
            // For example, a parsed length of 15 gives 15 * 12700 / 20 = 9525, which equals the
            // default used when widthText is null.
            if (this.widthText != null) {
                long width = StyleParseHelper.parseLength(this.widthText) * 127L * 100L / 20L;
                lineBuilder.width = Width.of(3, width);
            } else {
                lineBuilder.width = Width.of(3, 9525L);
            }
            // Because && binds tighter than ||, this means either styleText starts with f/F, or
            // styleCode is 75 and styleText is null. Either case returns with only the width and a
            // no-fill set.
            if (this.styleText != null && this.styleText.toLowerCase().substring(0, 1).equals("f") ||
                    ((75 == this.styleCode) && (this.styleText == null))) {
                Fill3 fill = Fill3.NoFill.getInstance();
                lineBuilder.fill = fill;
                return lineBuilder.build();
            }
            // A solid fill is chosen when there is no stroke, no fill type, or the exact text
            // "solid". A non-null fill type other than solid, pattern, frame or tile sets no fill
            // at all.
            if ((this.rawProperties == null) || this.rawProperties.fillType == null || (this.rawProperties.fillType.equals("solid"))) {
                // Opacity text goes through parseOpacity into a Percentage whenever the stroke
                // supplies it. Without a color, the same opacity is applied to black.
                if (this.colorText != null) {
                    ColorValue2 cv = ColorValue2.ofHex(StyleParseHelper.toHexColor(this.colorText));
                    if (this.rawProperties != null && this.rawProperties.opacity != null) {
                        int opacity = StyleParseHelper.parseOpacity(this.rawProperties.opacity);
                        Fill3.SolidFill fill = new Fill3.SolidFill(cv, Percentage.valueOf(opacity));
                        lineBuilder.fill = fill;
                    } else {
                        Fill3.SolidFill fill = new Fill3.SolidFill(cv);
                        lineBuilder.fill = fill;
                    }
                } else {
                    if (this.rawProperties != null && this.rawProperties.opacity != null) {
                        int opacity = StyleParseHelper.parseOpacity(this.rawProperties.opacity);
                        Fill3.SolidFill fill = new Fill3.SolidFill(ColorValue2.BLACK, Percentage.valueOf(opacity));
                        lineBuilder.fill = fill;
                    } else {
                        Fill3.SolidFill fill = new Fill3.SolidFill(ColorValue2.BLACK);
                        lineBuilder.fill = fill;
                    }
                }
            } else if (this.rawProperties.fillType.equals("pattern")) {
                // A lookup that throws ParseException3 is treated the same as a lookup that
                // returns -1.
                int index = -1;
                try {
                    index = this.themeColors.findPatternIndex(this.rawProperties.imageRef);
                } catch (ParseException3 pe) {
                    index = -1;
                }
                // When no pattern index is found, no fill is set, and the line keeps the builder's
                // default fill.
                if (index != -1) {
                    ColorValue2 bcv;
                    ColorValue2 fcv;
                    // colorText becomes the background (third argument) and defaults to black;
                    // color2 becomes the foreground (second argument) and defaults to white.
                    if (this.colorText == null)
                        bcv = ColorValue2.BLACK;
                    else
                        bcv = ColorValue2.ofHex(StyleParseHelper.toHexColor(this.colorText));
                    if (this.rawProperties.color2 == null)
                        fcv = ColorValue2.WHITE;
                    else
                        fcv = ColorValue2.ofHex(StyleParseHelper.toHexColor(this.rawProperties.color2));
                    Fill3.PatternFill pattern = null;
                    if (this.rawProperties.opacity == null) {
                        pattern = new Fill3.PatternFill(IntValue2.of(index), fcv, bcv);
                    } else {
                        int opacity = StyleParseHelper.parseOpacity(this.rawProperties.opacity);
                        pattern = new Fill3.PatternFill(IntValue2.of(index), fcv, bcv, Percentage.valueOf(opacity));
                    }
                    // pattern is assigned on both paths above, so this check always passes.
                    if (pattern != null)
                        lineBuilder.fill = pattern;
                }
            } else if (this.rawProperties.fillType.equals("frame")) {
                // Unlike the pattern path, the picture fill here is built and assigned even when
                // the index stays -1.
                int index = -1;
                try {
                    index = this.themeColors.findPatternIndex(this.rawProperties.imageRef);
                } catch (ParseException3 pe) {
                    index = -1;
                }
                Fill3.PictureFill frame = null;
                if (this.rawProperties.opacity == null) {
                    // Both bounds are all-zero; opacity is the only setting that varies, and the
                    // last argument is always null.
                    frame = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0), new PercentageBound(0, 0, 0, 0), null, null);
                } else {
                    int opacity = StyleParseHelper.parseOpacity(this.rawProperties.opacity);
                    frame = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0), new PercentageBound(0, 0, 0, 0), Percentage.valueOf(opacity), null);
                }
                lineBuilder.fill = frame;
            } else if (this.rawProperties.fillType.equals("tile")) {
                // Looks up the index the same way as the frame path, but passes a TileProperty
                // instead of a second bound.
                int index = -1;
                try {
                    index = this.themeColors.findPatternIndex(this.rawProperties.imageRef);
                } catch (ParseException3 pe) {
                    index = -1;
                }
                // Fixed tile settings: TopLeft alignment, LineStyle None, both scale percentages
                // set to 100 * 1000, and both offsets zero.
                TileProperty tp = new TileProperty(EnumProperty2.of(Alignment3.TopLeft), EnumProperty2.of(LineStyle.None)
                        , Percentage.valueOf(100 * 1000),
                        Percentage.valueOf(100 * 1000), Width.of(3, 0L), Width.of(3, 0L));
                Fill3.PictureFill frame = null;
                if (this.rawProperties.opacity == null) {
                    frame = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0), tp, null, null);
                } else {
                    int opacity = StyleParseHelper.parseOpacity(this.rawProperties.opacity);
                    frame = new Fill3.PictureFill(IntValue2.of(index), new PercentageBound(0, 0, 0, 0), tp, Percentage.valueOf(opacity), null);
                }
                lineBuilder.fill = frame;
            }
            // Default caps and joins apply only for styleCode 0 or 100. For any other code, a
            // missing cap or join stays unset.
            boolean default1 = false;
            if (this.styleCode == 0 || (100 == this.styleCode))
                default1 = true;
            // With no stroke at all, the dash is SYS_DOT. Caps come from roundCaps and the join is
            // round, but only when defaults apply.
            if (this.rawProperties == null) {
                lineBuilder.dash = LineDash.SYS_DOT;
                if (default1) {
                    if (this.roundCaps != null && this.roundCaps)
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Round);
                    else
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Flat);
                    lineBuilder.lineJoin = EnumProperty2.of(LineStyles.JoinType.Round);
                }
            } else {
                // Only exact lower-case "flat", "square" and "round" are matched; any other
                // non-null value leaves the cap unset and skips the defaults.
                if (this.rawProperties.endCap != null) {
                    if (this.rawProperties.endCap.equals("flat")) {
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Flat);
                    } else if (this.rawProperties.endCap.equals("square")) {
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Square);
                    } else if (this.rawProperties.endCap.equals("round")) {
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Round);
                    }
                } else if (default1) {
                    if (this.roundCaps != null && this.roundCaps) {
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Round);
                    } else {
                        lineBuilder.cap = EnumProperty2.of(LineStyles.CapType.Flat);
                    }
                }
                // Same rule as caps: a non-null joinStyle that is not "round", "bevel" or "miter"
                // leaves the join unset without falling back to the default.
                if (this.rawProperties.joinStyle != null) {
                    if (this.rawProperties.joinStyle.equals("round")) {
                        lineBuilder.lineJoin = EnumProperty2.of(LineStyles.JoinType.Round);
                    } else if (this.rawProperties.joinStyle.equals("bevel")) {
                        lineBuilder.lineJoin = EnumProperty2.of(LineStyles.JoinType.Bevel);
                    } else if (this.rawProperties.joinStyle.equals("miter")) {
                        lineBuilder.lineJoin = EnumProperty2.of(LineStyles.JoinType.Miter);
                    }
                } else if (default1) {
                    lineBuilder.lineJoin = EnumProperty2.of(LineStyles.JoinType.Round);
                }
                // The miter limit is scaled by 1000 and truncated. For example, "8" gives 8000 and
                // "1.25" gives 1250. Text that is not a number makes Double.parseDouble throw
                // NumberFormatException.
                if (this.rawProperties.miterLimit != null) {
                    double miterlimit = Double.parseDouble(this.rawProperties.miterLimit);
                    lineBuilder.lineJoinMiterLimit = Percentage.valueOf((int) (miterlimit * 1000.0));
                }
                // Only "1 1" is trimmed before comparing; the named styles must match exactly,
                // case included. An unknown non-null dashStyle leaves the dash unset instead of
                // SYS_DOT.
                if (this.rawProperties.dashStyle == null) {
                    lineBuilder.dash = LineDash.SYS_DOT;
                } else if (this.rawProperties.dashStyle.trim().equals("1 1")) {
                    if (this.rawProperties.endCap != null) {
                        lineBuilder.dash = LineDash.SQUARE_DOT;
                    } else {
                        lineBuilder.dash = LineDash.SQUARE_DOT;
                    }
                } else if (this.rawProperties.dashStyle.equals("shortdot")) {
                    lineBuilder.dash = LineDash.SQUARE_DOT;
                } else if (this.rawProperties.dashStyle.equals("shortdash")) {
                    lineBuilder.dash = LineDash.SYS_DASH;
                } else if (this.rawProperties.dashStyle.equals("shortdashdot")) {
                    lineBuilder.dash = LineDash.SYS_DASH_DOT;
                } else if (this.rawProperties.dashStyle.equals("shortdashdotdot")) {
                    lineBuilder.dash = LineDash.SYS_DASH_DOT_DOT;
                } else if (this.rawProperties.dashStyle.equals("dot")) {
                    lineBuilder.dash = LineDash.ROUND_DOT;
                } else if (this.rawProperties.dashStyle.equals("dash")) {
                    lineBuilder.dash = LineDash.DASH;
                } else if (this.rawProperties.dashStyle.equals("dashDot")) {
                    lineBuilder.dash = LineDash.DASH_DOT;
                } else if (this.rawProperties.dashStyle.equals("longDash")) {
                    lineBuilder.dash = LineDash.LONG_DASH;
                } else if (this.rawProperties.dashStyle.equals("longDashDot")) {
                    lineBuilder.dash = LineDash.LONG_DASH_DOT;
                } else if (this.rawProperties.dashStyle.equals("longDashDotDot")) {
                    lineBuilder.dash = LineDash.LONG_DASH_DOT_DOT;
                }
                // The start arrow sets the head line end and the end arrow sets the tail line end.
                // Unrecognized names leave that end unset.
                if (this.rawProperties.startArrow != null) {
                    if (this.rawProperties.startArrow.equals("block")) {
                        lineBuilder.headLineEndType = EnumProperty2.of(LineStyles.ArrowShape.TRIANGLE);
                    } else if (this.rawProperties.startArrow.equals("classic")) {
                        lineBuilder.headLineEndType = EnumProperty2.of(LineStyles.ArrowShape.STEALTH);
                    } else if (this.rawProperties.startArrow.equals("diamond")) {
                        lineBuilder.headLineEndType = EnumProperty2.of(LineStyles.ArrowShape.DIAMOND);
                    } else if (this.rawProperties.startArrow.equals("oval")) {
                        lineBuilder.headLineEndType = EnumProperty2.of(LineStyles.ArrowShape.OVAL);
                    } else if (this.rawProperties.startArrow.equals("open")) {
                        lineBuilder.headLineEndType = EnumProperty2.of(LineStyles.ArrowShape.ARROW);
                    }
                }
                // Maps "short", "medium" and "long" to Small, Medium and Large; any other text
                // leaves the length unset.
                if (this.rawProperties.startArrowLength != null) {
                    if (this.rawProperties.startArrowLength.equals("short"))
                        lineBuilder.headLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Small);
                    else if (this.rawProperties.startArrowLength.equals("medium"))
                        lineBuilder.headLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Medium);
                    else if (this.rawProperties.startArrowLength.equals("long"))
                        lineBuilder.headLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Large);
                }
                // Maps "narrow", "medium" and "wide" to Small, Medium and Large.
                if (this.rawProperties.startArrowWidth != null) {
                    if (this.rawProperties.startArrowWidth.equals("narrow"))
                        lineBuilder.headLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Small);
                    else if (this.rawProperties.startArrowWidth.equals("medium"))
                        lineBuilder.headLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Medium);
                    else if (this.rawProperties.startArrowWidth.equals("wide"))
                        lineBuilder.headLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Large);
                }
                // Uses the same shape table as the start arrow: block to TRIANGLE, classic to
                // STEALTH, diamond to DIAMOND, oval to OVAL, and open to ARROW.
                if (this.rawProperties.endArrow != null) {
                    if (this.rawProperties.endArrow.equals("block"))
                        lineBuilder.tailLineEndType = EnumProperty2.of(LineStyles.ArrowShape.TRIANGLE);
                    else if (this.rawProperties.endArrow.equals("classic"))
                        lineBuilder.tailLineEndType = EnumProperty2.of(LineStyles.ArrowShape.STEALTH);
                    else if (this.rawProperties.endArrow.equals("diamond"))
                        lineBuilder.tailLineEndType = EnumProperty2.of(LineStyles.ArrowShape.DIAMOND);
                    else if (this.rawProperties.endArrow.equals("oval"))
                        lineBuilder.tailLineEndType = EnumProperty2.of(LineStyles.ArrowShape.OVAL);
                    else if (this.rawProperties.endArrow.equals("open"))
                        lineBuilder.tailLineEndType = EnumProperty2.of(LineStyles.ArrowShape.ARROW);
                }
                if (this.rawProperties.endArrowLength != null) {
                    if (this.rawProperties.endArrowLength.equals("short"))
                        lineBuilder.tailLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Small);
                    else if (this.rawProperties.endArrowLength.equals("medium"))
                        lineBuilder.tailLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Medium);
                    else if (this.rawProperties.endArrowLength.equals("long"))
                        lineBuilder.tailLineEndLength = EnumProperty2.of(LineStyles.ArrowLength.Large);
                }
                if (this.rawProperties.endArrowWidth != null) {
                    if (this.rawProperties.endArrowWidth.equals("narrow"))
                        lineBuilder.tailLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Small);
                    else if (this.rawProperties.endArrowWidth.equals("medium"))
                        lineBuilder.tailLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Medium);
                    else if (this.rawProperties.endArrowWidth.equals("wide"))
                        lineBuilder.tailLineEndWidth = EnumProperty2.of(LineStyles.ArrowWidth.Large);
                }
                // Sets the compound type only in this branch. It is left unset when lineStyle is
                // null or unmatched, for example "thinThin" gives DOUBLE_LINES.
                if (this.rawProperties.lineStyle != null) {
                    if (this.rawProperties.lineStyle.equals("single"))
                        lineBuilder.compoundType = EnumProperty2.of(CompoundLineType.SINGLE_LINE);
                    else if (this.rawProperties.lineStyle.equals("thinThin"))
                        lineBuilder.compoundType = EnumProperty2.of(CompoundLineType.DOUBLE_LINES);
                    else if (this.rawProperties.lineStyle.equals("thinThick"))
                        lineBuilder.compoundType = EnumProperty2.of(CompoundLineType.THIN_THICK_LINES);
                    else if (this.rawProperties.lineStyle.equals("thickThin"))
                        lineBuilder.compoundType = EnumProperty2.of(CompoundLineType.THICK_THIN_LINES);
                    else if (this.rawProperties.lineStyle.equals("thickBetweenThin"))
                        lineBuilder.compoundType = EnumProperty2.of(CompoundLineType.THIN_THICK_THIN_LINES);
                }
            }
            // Center stroke alignment is set only on the non-detailed path; no-fill early returns
            // and the per-side path leave it unset.
            lineBuilder.strokeAlignment = EnumProperty2.of(LineStyles.Alignment.CENTER);
        }
        // Both branches reach this point unless an early no-fill return was taken.
        return lineBuilder.build();
    }

}
