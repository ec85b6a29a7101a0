/*
 * Builds the text-wrapping format for a shape from its VML style string, wrap settings and anchor
 * context. build parses the style and picks the wrap kind in a fixed order. With no wrap type, it
 * tries the anchor context, then the z-index, and finally inline; otherwise the wrap type names
 * the kind. Each floating kind gets a horizontal and a vertical position built the same way,
 * defaulting to absolute alignment relative to the column or paragraph, with offsets from the left
 * and top values. It returns null for a null style, an absolute shape or an unrecognised wrap
 * type.
 */
package com.lanrobex.ooxml;

public final class VmlWrapBuilder
        implements WrapProvider {
    /**
     * Raw VML style text; when it is null, build returns null.
     */
    String style;
    /**
     * Wrap settings whose type names the wrap kind and whose side, when set, gives the wrapping
     * side.
     */
    Column wrapInfo;
    /**
     * Consulted only when no wrap type is given; a non-null value then means inline.
     */
    AnchorLock context;
    /**
     * When true, build skips every branch and returns null.
     */
    boolean absolute;

    public VmlWrapBuilder(String style, Column wrapInfo,
                          AnchorLock context, boolean absolute) {
        this.style = style;
        this.wrapInfo = wrapInfo;
        this.context = context;
        this.absolute = absolute;
    }

    @Override
    public final WrapFormat build() {
        if (this.style == null) {
            return null;
        }
        // The style is parsed again on every call; nothing is kept between calls.
        VmlStyle localStyle = new VmlStyle(this.style);

        if (!this.absolute)
        {
            // A missing wrap type, whether the settings are null or their type is null, hands the
            // choice to the context, then the z-index, then inline.
            if ((this.wrapInfo == null)
                    || (this.wrapInfo.type == null)) {
                if (this.context != null) {
                    return new WrapFormat.WrapInline();
                }
                // A z-index chooses between floating behind the text and floating over it; a
                // missing z-index falls through to inline.
                if (localStyle.getZIndex() != null) {
                    // a negative z-index places the shape behind the text
                    if (localStyle.getZIndex().startsWith("-")) {
                        // Reached for a z-index starting with a minus sign, such as "-5", which
                        // places the shape behind the text.
                        WrapFormat.WrapLineInTextBelow.Builder belowBuilder = new WrapFormat.WrapLineInTextBelow.Builder();


                        HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                        // Alignment defaults to absolute when the style names none, and the
                        // horizontal relation defaults to the column.
                        horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                        horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                        // The offset is set only when the style has a left value; otherwise it is
                        // left unset on the builder.
                        if (localStyle.getLeft() != null) {
                            horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                        }
                        belowBuilder.positionH = horizontalBuilder.build();

                        VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                        // Vertical placement defaults to absolute alignment relative to the
                        // paragraph, and the top value, when present, gives the offset.
                        verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                        verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                        if (localStyle.getTop() != null) {
                            verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                        }
                        belowBuilder.positionV = verticalBuilder.build();

                        return belowBuilder.build();
                    }
                    // Reached for a z-index that does not start with a minus sign. The shape
                    // floats over the text with the same position rules as the behind-text case.
                    WrapFormat.WrapFloatOverText.Builder floatBuilder = new WrapFormat.WrapFloatOverText.Builder();


                    HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                    horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                    horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                    if (localStyle.getLeft() != null) {
                        horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                    }
                    floatBuilder.positionH = horizontalBuilder.build();

                    VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                    verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                    verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                    if (localStyle.getTop() != null) {
                        verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                    }
                    floatBuilder.positionV = verticalBuilder.build();

                    return floatBuilder.build();
                }

                // No context and no z-index: the shape is treated as inline.
                return new WrapFormat.WrapInline();
            }
            // Wrap types are matched exactly and case-sensitively, so a value such as "Square"
            // matches none of the branches and ends in null. Type none gives the same inline
            // result that VmlShapeBuilder records for it.
            if (this.wrapInfo.type.equals("none")) {
                return new WrapFormat.WrapInline();
            }

            if (this.wrapInfo.type.equals("square")) {
                WrapFormat.WrapSquare.Builder squareBuilder = new WrapFormat.WrapSquare.Builder();
                // The wrapping side defaults to both when the wrap settings give none. Square
                // wrapping reads all four wrap distances, each only when the style has it.
                squareBuilder.textWrappingSide = EnumProperty2.of(this.wrapInfo.side != null ? NumberParser.parseWrapSide(this.wrapInfo.side) : WrapSide.Both);

                if (localStyle.getWrapDistanceTop() != null) {
                    squareBuilder.wrapDistanceTop = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceTop()));
                }

                if (localStyle.getWrapDistanceBottom() != null) {
                    squareBuilder.wrapDistanceBottom = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceBottom()));
                }

                if (localStyle.getWrapDistanceLeft() != null) {
                    squareBuilder.wrapDistanceLeft = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceLeft()));
                }

                if (localStyle.getWrapDistanceRight() != null) {
                    squareBuilder.wrapDistanceRight = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceRight()));
                }
                // The position rules from here on match those of the floating cases above, so a
                // change to the defaults must be made in every branch.
                HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                if (localStyle.getLeft() != null) {
                    horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                }
                squareBuilder.positionH = horizontalBuilder.build();

                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                if (localStyle.getTop() != null) {
                    verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                }
                squareBuilder.positionV = verticalBuilder.build();

                return squareBuilder.build();
            }

            if (this.wrapInfo.type.equals("tight")) {
                WrapFormat.WrapTight.Builder tightBuilder = new WrapFormat.WrapTight.Builder();

                // Tight wrapping reads only the left and right wrap distances; any top or bottom
                // distance in the style is not used here.
                tightBuilder.textWrappingSide = EnumProperty2.of(this.wrapInfo.side != null ? NumberParser.parseWrapSide(this.wrapInfo.side) : WrapSide.Both);

                if (localStyle.getWrapDistanceLeft() != null) {
                    tightBuilder.wrapDistanceLeft = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceLeft()));
                }

                if (localStyle.getWrapDistanceRight() != null) {
                    tightBuilder.wrapDistanceRight = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceRight()));
                }
                HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                if (localStyle.getLeft() != null) {
                    horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                }
                tightBuilder.positionH = horizontalBuilder.build();

                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                if (localStyle.getTop() != null) {
                    verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                }
                tightBuilder.positionV = verticalBuilder.build();

                return tightBuilder.build();
            }

            if (this.wrapInfo.type.equals("through")) {
                WrapFormat.WrapThrough.Builder throughBuilder = new WrapFormat.WrapThrough.Builder();

                // Through wrapping uses the same side default and the same left and right distance
                // rules as tight wrapping.
                throughBuilder.textWrappingSide = EnumProperty2.of(this.wrapInfo.side != null ? NumberParser.parseWrapSide(this.wrapInfo.side) : WrapSide.Both);

                if (localStyle.getWrapDistanceLeft() != null) {
                    throughBuilder.wrapDistanceLeft = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceLeft()));
                }

                if (localStyle.getWrapDistanceRight() != null) {
                    throughBuilder.wrapDistanceRight = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceRight()));
                }
                HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                if (localStyle.getLeft() != null) {
                    horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                }
                throughBuilder.positionH = horizontalBuilder.build();

                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                if (localStyle.getTop() != null) {
                    verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                }
                throughBuilder.positionV = verticalBuilder.build();

                return throughBuilder.build();
            }

            if (this.wrapInfo.type.equals("topAndBottom")) {
                // Top-and-bottom wrapping sets no side and reads only the top and bottom wrap
                // distances.
                WrapFormat.WrapTopAndBottom.Builder topAndBottomBuilder = new WrapFormat.WrapTopAndBottom.Builder();

                if (localStyle.getWrapDistanceTop() != null) {
                    topAndBottomBuilder.wrapDistanceTop = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceTop()));
                }

                if (localStyle.getWrapDistanceBottom() != null) {
                    topAndBottomBuilder.wrapDistanceBottom = Width.of(2, NumberParser.parseLength(localStyle.getWrapDistanceBottom()));
                }
                HorizontalPosition.Builder horizontalBuilder = new HorizontalPosition.Builder();

                horizontalBuilder.align = EnumProperty2.of(localStyle.getHorizontalAlign() != null ? NumberParser.parseHorizontalAlign(localStyle.getHorizontalAlign()) : Alignment2.Absolute);

                horizontalBuilder.relativeFrom = EnumProperty2.of(localStyle.getHorizontalRelation() != null ? NumberParser.parseHorizontalRelation(localStyle.getHorizontalRelation()) : HorizontalRelation.Column);

                if (localStyle.getLeft() != null) {
                    horizontalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getLeft()));
                }
                topAndBottomBuilder.positionH = horizontalBuilder.build();

                VerticalPositionProperty.Builder verticalBuilder = new VerticalPositionProperty.Builder();

                verticalBuilder.align = EnumProperty2.of(localStyle.getVerticalAlign() != null ? NumberParser.parseVerticalAlign(localStyle.getVerticalAlign()) : VerticalAlign.Absolute);

                verticalBuilder.relativeFrom = EnumProperty2.of(localStyle.getVerticalRelation() != null ? NumberParser.parseVerticalRelation(localStyle.getVerticalRelation()) : VerticalRelation.Paragraph);

                if (localStyle.getTop() != null) {
                    verticalBuilder.offset = Width.of(2, NumberParser.parseLength(localStyle.getTop()));
                }
                topAndBottomBuilder.positionV = verticalBuilder.build();

                return topAndBottomBuilder.build();
            }
        }

        // Reached for absolute shapes and for any wrap type that matches none of the names above.
        return null;
    }
}
