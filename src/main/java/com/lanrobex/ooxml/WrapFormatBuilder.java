/*
 * Turns a floating shape's anchor and two property lists into one WrapFormat variant. The anchor's
 * wrap code picks the variant: 0 gives WrapInline, 1 WrapTopAndBottom, 2 WrapSquare, 4 WrapTight
 * and 5 WrapThrough, and any other value falls back to WrapInline. Code 3 gives inline,
 * WrapLineInTextBelow or WrapFloatOverText depending on a flag property, the anchor lock and the
 * below-text flag. Distances come from sprms scaled by 20/12700 and rounded, the four position
 * settings from props keys 911 to 914 with fixed defaults, and offsets from the anchor unscaled.
 * Without an anchor build returns null.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.WrapFormat.WrapFloatOverText;
import com.lanrobex.ooxml.WrapFormat.WrapLineInTextBelow;
import com.lanrobex.ooxml.WrapFormat.WrapSquare;
import com.lanrobex.ooxml.WrapFormat.WrapThrough;
import com.lanrobex.ooxml.WrapFormat.WrapTight;
import com.lanrobex.ooxml.WrapFormat.WrapTopAndBottom;

/**
 * Builds the {@link WrapFormat} of a shape from its anchor and its properties.
 */
public final class WrapFormatBuilder implements WrapFormatSource {

    /**
     * sprms supplies the wrap distances and props the position settings. Either may be null:
     * without sprms no distance is set, and without props every position field keeps its default.
     * The keys read here must match the ones WrapFormatWriter writes for the same wrap type.
     */
    EscherPropertyList sprms;
    TertiaryEscherPropertyList props;
    /**
     * Anchor whose wrap code, wrap-side code, offsets, lock and below-text flags drive every
     * branch of build; when it is null, build returns null without reading sprms or props.
     */
    FloatingShapeAnchor element;

    /**
     * Only stores the three references; nothing is read until build runs, so entries added to the
     * same list objects after construction are still seen.
     */
    public WrapFormatBuilder(EscherPropertyList sprms, TertiaryEscherPropertyList props, FloatingShapeAnchor element) {
        this.sprms = sprms;
        this.props = props;
        this.element = element;
    }

    /**
     * Chooses the variant from element.getWrapWidth and fills its builder. Each IntProperty2 cast
     * assumes the property stored at that key is an IntProperty2; any other type there throws
     * ClassCastException. Example: wrap code 2 with sprms key 900 = 25400 gives a WrapSquare whose
     * wrapDistanceLeft is Width.of(2, 40), because 25400 / 12700.0 * 20 = 40.
     */
    @Override
    public final WrapFormat build() {
        if (element != null) {
            // The short from getWrapWidth is compared against 0 to 5 in turn; only those six
            // values have branches of their own.
            short wrap = element.getWrapWidth();
            if (0 == wrap) {
                // Code 0 returns a fresh WrapInline with no distances, side or position.
                return new WrapFormat.WrapInline();
            } else if (1 == wrap) { // 上下形式
                WrapTopAndBottom.Builder builder = new WrapTopAndBottom.Builder();
                // Without sprms this branch still builds a WrapTopAndBottom, only with both
                // distances left unset.
                if (sprms != null) {
                    // Key 901 is the top distance and 903 the bottom, as in the square branch.
                    IntProperty2 distLeftValue = (IntProperty2) sprms.get(901);
                    IntProperty2 distRightValue = (IntProperty2) sprms.get(903);
                    if (distLeftValue != null) {
                        // Scaling works as round(value / 12700.0 * 20): 12700 becomes 20 and 6350
                        // becomes 10. The 12700.0 literal makes the division floating point, so
                        // the fraction is kept before the multiply by 20.
                        builder.wrapDistanceTop = Width.of(2, Math.round(distLeftValue
                                .getValue() / 12700.0 * 20));
                    }
                    if (distRightValue != null) {
                        builder.wrapDistanceBottom = Width.of(2, Math.round(distRightValue
                                .getValue() / 12700.0 * 20));

                    }
                }
                // This position block is repeated in all six non-inline branches. A change to its
                // keys or defaults has to be made in every copy, and in WrapFormatWriter too.
                HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                // Absolute, Column and Paragraph are the fallbacks when a key is missing.
                // WrapFormatWriter leaves out exactly these values, so changing a default here
                // without changing it there changes how shapes read back.
                Alignment2 align = Alignment2.Absolute;
                // Props is checked for null before every key, so a missing list and a missing key
                // fall back to the same default.
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(911);
                    if (prop != null) {
                        align = ShapeConverter.horizontalAlignFromInt(prop
                                .getValue());
                    }
                }

                horizontalPositionBuilder.align = EnumProperty2.of(align);
                // The horizontal relation stays Column unless key 912 is present and decoded by
                // ShapeConverter.horizontalRelativeFromInt.
                HorizontalRelation relative = HorizontalRelation.Column;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(912);
                    if (prop != null) {
                        relative = ShapeConverter.horizontalRelativeFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.relativeFrom = EnumProperty2
                        .of(relative);

                // The horizontal offset is the anchor's getXaLeft passed straight to Width.of with
                // the same first argument 2, without the 20/12700 scaling the distances get.
                horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                builder.positionH = horizontalPositionBuilder.build();

                // The vertical block mirrors the horizontal one: keys 913 and 914, defaults
                // Absolute and Paragraph, and the anchor's getYaTop as offset.
                VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                VerticalAlign vertAlign = VerticalAlign.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(913);
                    if (prop != null) {
                        vertAlign = ShapeConverter
                                .verticalAlignFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(914);
                    if (prop != null) {
                        verticalRelation = ShapeConverter
                                .verticalRelativeFromInt(prop.getValue());

                    }
                }
                verticalPositionProperty.relativeFrom = EnumProperty2
                        .of(verticalRelation);
                verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                builder.positionV =  verticalPositionProperty.build();
                return builder.build();
            } else if (2 == wrap) { // 环绕形式
                WrapSquare.Builder builder = new WrapSquare.Builder();
                // The wrap side comes from the anchor's getWrapHeight through
                // ShapeConverter.wrapSideFromInt; it is never taken from sprms or props.
                builder.textWrappingSide = EnumProperty2
                        .of(ShapeConverter.wrapSideFromInt(element
                                .getWrapHeight()));
                if (sprms != null) {
                    // Square reads all four keys: 900 left, 901 top, 902 right and 903 bottom.
                    // This is the same pairing WrapFormatWriter uses for WrapSquare.
                    IntProperty2 distLeftValue = (IntProperty2) sprms.get(900);
                    IntProperty2 distTopValue = (IntProperty2) sprms
                            .get(901);
                    IntProperty2 distRightValue = (IntProperty2) sprms
                            .get(902);
                    IntProperty2 distBottomValue = (IntProperty2) sprms
                            .get(903);
                    // Each of the four distances is set only when its key exists, so a square
                    // shape with only 901 stored ends up with a top distance and the other three
                    // unset.
                    if (distLeftValue != null) {
                        builder.wrapDistanceLeft = Width.of(
                                2,
                                Math.round(distLeftValue.getValue() / 12700.0 * 20));
                    }

                    if (distTopValue != null) {
                        builder.wrapDistanceTop = Width
                                .of(2,
                                        Math.round(distTopValue.getValue() / 12700.0 * 20));
                    }

                    if (distRightValue != null) {
                        builder.wrapDistanceRight = Width.of(
                                2,
                                Math.round(distRightValue.getValue() / 12700.0 * 20));
                    }

                    if (distBottomValue != null) {
                        builder.wrapDistanceBottom = Width.of(
                                2,
                                Math.round(distBottomValue.getValue() / 12700.0 * 20));
                    }
                }

                HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                Alignment2 align = Alignment2.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(911);
                    if (prop != null) {
                        align = ShapeConverter.horizontalAlignFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.align = EnumProperty2.of(align);
                HorizontalRelation relative = HorizontalRelation.Column;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(912);
                    if (prop != null) {
                        relative = ShapeConverter.horizontalRelativeFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.relativeFrom = EnumProperty2
                        .of(relative);
                // As in every branch, the offsets come only from the anchor, which is why
                // WrapFormatWriter never writes them into props.
                horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                builder.positionH = horizontalPositionBuilder.build();

                VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                VerticalAlign vertAlign = VerticalAlign.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(913);
                    if (prop != null) {
                        vertAlign = ShapeConverter
                                .verticalAlignFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(914);
                    if (prop != null) {
                        verticalRelation = ShapeConverter
                                .verticalRelativeFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.relativeFrom = EnumProperty2
                        .of(verticalRelation);
                verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                builder.positionV = verticalPositionProperty.build();
                return builder.build();
            } else if (3 == wrap) {
                // Code 3 is resolved in a fixed order: the 1343 flags first, then the anchor lock,
                // then the below-text flag. Bit 16 and bit 0 must both be set, so a flags value of
                // 0x10001 gives WrapInline, while 0x10000 or 0x1 falls through to the next test.
                IntProperty2 flags = null;
                if (props != null)
                    flags = (IntProperty2) props.get(1343);

                // both flag bits set: laid out as inline
                if (flags != null && (flags.getValue() & (1 << 16)) != 0 && (flags.getValue() & 1) != 0) {
                    return new WrapFormat.WrapInline();
                }
                // A locked anchor also returns WrapInline, and this is checked before below-text,
                // so a locked below-text shape comes back inline.
                if (element.isAnchorLocked())
                    return new WrapFormat.WrapInline();
                // Neither variant under code 3 reads sprms or a wrap side; only the position is
                // filled, and the below-text flag alone picks WrapLineInTextBelow over
                // WrapFloatOverText.
                if (element.isBelowText()) {
                    WrapLineInTextBelow.Builder builder = new WrapLineInTextBelow.Builder();
                    HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                    Alignment2 align = Alignment2.Absolute;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(911);
                        if (prop != null) {
                            align = ShapeConverter.horizontalAlignFromInt(prop
                                    .getValue());
                        }
                    }

                    horizontalPositionBuilder.align = EnumProperty2.of(align);
                    HorizontalRelation relative = HorizontalRelation.Column;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(912);
                        if (prop != null) {
                            relative = ShapeConverter.horizontalRelativeFromInt(prop
                                    .getValue());
                        }
                    }
                    horizontalPositionBuilder.relativeFrom = EnumProperty2
                            .of(relative);

                    // The offset here is the raw getXaLeft, as in the other branches.
                    horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                    builder.positionH = horizontalPositionBuilder.build();

                    VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                    VerticalAlign vertAlign = VerticalAlign.Absolute;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(913);
                        if (prop != null) {
                            vertAlign = ShapeConverter
                                    .verticalAlignFromInt(prop.getValue());
                        }
                    }
                    verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                    VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(914);
                        if (prop != null) {
                            verticalRelation = ShapeConverter
                                    .verticalRelativeFromInt(prop.getValue());

                        }
                    }
                    verticalPositionProperty.relativeFrom = EnumProperty2
                            .of(verticalRelation);
                    verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                    builder.positionV =  verticalPositionProperty.build();
                    return builder.build();
                } else {
                    // A code-3 shape that is not flag-inlined, not locked and not below text
                    // becomes WrapFloatOverText with the same position fields.
                    WrapFloatOverText.Builder builder = new WrapFloatOverText.Builder();
                    HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                    Alignment2 align = Alignment2.Absolute;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(911);
                        if (prop != null) {
                            align = ShapeConverter.horizontalAlignFromInt(prop
                                    .getValue());
                        }
                    }
                    horizontalPositionBuilder.align = EnumProperty2.of(align);
                    HorizontalRelation relative = HorizontalRelation.Column;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(912);
                        if (prop != null) {
                            relative = ShapeConverter.horizontalRelativeFromInt(prop
                                    .getValue());
                        }
                    }
                    horizontalPositionBuilder.relativeFrom = EnumProperty2
                            .of(relative);
                    horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                    builder.positionH = horizontalPositionBuilder.build();

                    VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                    VerticalAlign vertAlign = VerticalAlign.Absolute;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(913);
                        if (prop != null) {
                            vertAlign = ShapeConverter
                                    .verticalAlignFromInt(prop.getValue());
                        }
                    }
                    verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                    VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                    if (props != null) {
                        IntProperty2 prop = (IntProperty2) props.get(914);
                        if (prop != null) {
                            verticalRelation = ShapeConverter
                                    .verticalRelativeFromInt(prop.getValue());

                        }
                    }
                    verticalPositionProperty.relativeFrom = EnumProperty2
                            .of(verticalRelation);
                    verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                    builder.positionV = verticalPositionProperty.build();
                    return builder.build();
                }
            } else if (4 == wrap) {
                WrapTight.Builder builder = new WrapTight.Builder();
                // Tight takes its side from getWrapHeight like square, but only left and right
                // distances; top and bottom stay unset even when 901 or 903 exist in sprms.
                builder.textWrappingSide = EnumProperty2.of(ShapeConverter.wrapSideFromInt(element
                        .getWrapHeight()));
                if (sprms != null) {
                    // Tight reads 900 into distLeft and 902 into distRight, matching what
                    // WrapFormatWriter writes for WrapTight.
                    IntProperty2 distLeftValue = (IntProperty2) sprms.get(900);
                    IntProperty2 distTopValue = (IntProperty2) sprms
                            .get(902);
                    if (distLeftValue != null) {
                        builder.wrapDistanceLeft = Width.of(
                                2,
                                Math.round(distLeftValue.getValue() / 12700.0 * 20));
                    }

                    // Example: key 902 = 19050 gives wrapDistanceRight Width.of(2, 30), since
                    // 19050 / 12700.0 * 20 = 30.
                    if (distTopValue != null) {
                        builder.wrapDistanceRight = Width
                                .of(2,
                                        Math.round(distTopValue.getValue() / 12700.0 * 20));
                    }
                }
                HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                Alignment2 align = Alignment2.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(911);
                    if (prop != null) {
                        align = ShapeConverter.horizontalAlignFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.align = EnumProperty2.of(align);
                HorizontalRelation relative = HorizontalRelation.Column;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(912);
                    if (prop != null) {
                        relative = ShapeConverter.horizontalRelativeFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.relativeFrom = EnumProperty2
                        .of(relative);
                // The offsets are again the anchor's, unscaled.
                horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                builder.positionH = horizontalPositionBuilder.build();

                VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                VerticalAlign vertAlign = VerticalAlign.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(913);
                    if (prop != null) {
                        vertAlign = ShapeConverter
                                .verticalAlignFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(914);
                    if (prop != null) {
                        verticalRelation = ShapeConverter
                                .verticalRelativeFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.relativeFrom = EnumProperty2
                        .of(verticalRelation);
                verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                builder.positionV = verticalPositionProperty.build();
                return builder.build();
            } else if (5 == wrap) { // 穿越
                WrapThrough.Builder builder = new WrapThrough.Builder();
                // Through reads exactly the same keys as tight: side from getWrapHeight, 900 to
                // left and 902 to right, and no top or bottom distance.
                builder.textWrappingSide = EnumProperty2.of(ShapeConverter.wrapSideFromInt(element
                        .getWrapHeight()));
                if (sprms != null) {
                    IntProperty2 distLeftValue = (IntProperty2) sprms.get(900);
                    IntProperty2 distTopValue = (IntProperty2) sprms
                            .get(902);
                    if (distLeftValue != null) {
                        builder.wrapDistanceLeft = Width.of(
                                2,
                                Math.round(distLeftValue.getValue() / 12700.0 * 20));
                    }

                    // Rounding example: 1000 / 12700.0 * 20 is about 1.57, which Math.round turns
                    // into 2.
                    if (distTopValue != null) {
                        builder.wrapDistanceRight = Width
                                .of(2,
                                        Math.round(distTopValue.getValue() / 12700.0 * 20));
                    }
                }
                HorizontalPosition.Builder horizontalPositionBuilder = new HorizontalPosition.Builder();
                Alignment2 align = Alignment2.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(911);
                    if (prop != null) {
                        align = ShapeConverter.horizontalAlignFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.align = EnumProperty2.of(align);
                HorizontalRelation relative = HorizontalRelation.Column;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(912);
                    if (prop != null) {
                        relative = ShapeConverter.horizontalRelativeFromInt(prop
                                .getValue());
                    }
                }
                horizontalPositionBuilder.relativeFrom = EnumProperty2
                        .of(relative);
                horizontalPositionBuilder.offset = Width.of(2, element.getXaLeft());
                builder.positionH = horizontalPositionBuilder.build();

                VerticalPositionProperty.Builder verticalPositionProperty = new VerticalPositionProperty.Builder();
                VerticalAlign vertAlign = VerticalAlign.Absolute;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(913);
                    if (prop != null) {
                        vertAlign = ShapeConverter
                                .verticalAlignFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.align = EnumProperty2.of(vertAlign);
                VerticalRelation verticalRelation = VerticalRelation.Paragraph;
                if (props != null) {
                    IntProperty2 prop = (IntProperty2) props.get(914);
                    if (prop != null) {
                        verticalRelation = ShapeConverter
                                .verticalRelativeFromInt(prop.getValue());
                    }
                }
                verticalPositionProperty.relativeFrom = EnumProperty2
                        .of(verticalRelation);
                // The vertical offset is getYaTop, the same source every non-inline branch uses.
                verticalPositionProperty.offset = Width.of(2, element.getYaTop());
                builder.positionV = verticalPositionProperty.build();
                return builder.build();
            } else {
                // Any other wrap code, including a negative one, gives WrapInline rather than
                // failing.
                return new WrapFormat.WrapInline();
            }
        }
        // Reached only when element is null; callers get null rather than a WrapFormat and must
        // check for it.
        return null;
    }

}
