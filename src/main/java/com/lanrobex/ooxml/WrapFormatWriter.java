/*
 * Stores a shape's WrapFormat into two property lists so WrapFormatBuilder can read it back: wrap
 * distances go into sprms under keys 900 to 903, and non-default position settings go into props
 * under keys 911 to 914. write dispatches on the concrete WrapFormat class, and each of the six
 * non-inline branches writes only the distance keys that its matching builder branch reads,
 * followed by one shared position block. Nothing is written for a null or inline format, and
 * offsets and wrap side are never written, because the builder takes them from the anchor. Both
 * lists are filled in place through add, and write returns nothing.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import com.lanrobex.ooxml.WrapFormat.WrapFloatOverText;
import com.lanrobex.ooxml.WrapFormat.WrapLineInTextBelow;
import com.lanrobex.ooxml.WrapFormat.WrapSquare;
import com.lanrobex.ooxml.WrapFormat.WrapThrough;
import com.lanrobex.ooxml.WrapFormat.WrapTight;
import com.lanrobex.ooxml.WrapFormat.WrapTopAndBottom;

/**
 * Writes a shape's WrapFormat back as distances in sprms and position settings in props, the
 * reverse of WrapFormatBuilder. Keys and defaults must stay in step with WrapFormatBuilder, or a written
 * shape will not read back the same.
 */
public final class WrapFormatWriter implements SprmWriter {

    /**
     * Source of the format; write reads only getWrapProps from it.
     */
    DrawingObject shape;
    /**
     * Receives the distance properties; it must be non-null whenever the format carries a
     * distance, since add is called on it without a check.
     */
    EscherPropertyList sprms;
    /**
     * Receives the position properties 911 to 914; it must be non-null whenever any alignment or
     * relation differs from its default, for the same reason.
     */
    TertiaryEscherPropertyList props;

    /**
     * Keeps the references only; nothing is added until write runs.
     */
    public WrapFormatWriter(DrawingObject shape, EscherPropertyList sprms,
                           TertiaryEscherPropertyList props) {
        this.shape = shape;
        this.sprms = sprms;
        this.props = props;
    }

    /**
     * Only calls add on the lists and never clears them, so calling write twice for one shape
     * calls add again for every entry.
     */
    @Override
    public final void write() throws IOException {

        // A null format writes nothing and leaves both lists as they were.
        WrapFormat wrapProps = shape.getWrapProps();
        if (wrapProps != null) {
            // Local copies of the two field references; every branch below adds through them.
            EscherPropertyList sprms = this.sprms;
            TertiaryEscherPropertyList props = this.props;
            // WrapInline is skipped entirely: it carries no distances or position, and
            // WrapFormatBuilder yields it from the anchor's wrap code, flags or lock.
            if (wrapProps != null
                    && !WrapFormat.WrapInline.class.isInstance(wrapProps)) {
                // The wrap type itself is not stored here. WrapFormatBuilder learns it from the
                // anchor's wrap code, so only the details of that type are written.
                if (WrapSquare.class.isInstance(wrapProps)) {
                    // The wrap side is not written either; WrapFormatBuilder takes it from the anchor's
                    // getWrapHeight.
                    WrapSquare wrapSquare = (WrapSquare) wrapProps;
                    // Any of these getters may return null; each distance is written only when
                    // present, and the builder then leaves the missing side unset.
                    Width distLeft = wrapSquare.getWrapDistanceLeft();
                    Width distTop = wrapSquare.getWrapDistanceTop();
                    Width distRight = wrapSquare.getWrapDistanceRight();
                    Width distBottom = wrapSquare.getWrapDistanceBottom();

                    // For WrapSquare, 900 is left, 901 top, 902 right and 903 bottom, mirroring
                    // WrapFormatBuilder's square branch.
                    if (distLeft != null) {
                        // WrapFormatBuilder reads the stored int back with a 20/12700 scale, turning
                        // 25400 into 40. The convertTo(3) result must therefore be the inverse of
                        // that scaling for distances to survive a round trip.
                        int b = (int) distLeft.convertTo(3);
                        sprms.add(new IntProperty2((short) 900,
                                false, b));
                    }
                    // Example: a top distance whose convertTo(3) gives 12700 is stored as 901 =
                    // 12700 and read back as Width.of(2, 20).
                    if (distTop != null) {
                        int b = (int) distTop.convertTo(3);
                        sprms.add(new IntProperty2((short) 901,
                                false, b));
                    }
                    if (distRight != null) {
                        int b = (int) distRight.convertTo(3);
                        sprms.add(new IntProperty2((short) 902,
                                false, b));
                    }
                    // Bottom goes to 903, the same key the builder's top-and-bottom branch reads
                    // for its bottom distance.
                    if (distBottom != null) {
                        int b = (int) distBottom.convertTo(3);
                        sprms.add(new IntProperty2((short) 903,
                                false, b));
                    }

                    // Only alignment and relation are taken from the positions; offsets are not
                    // written, because WrapFormatBuilder always sets them from the anchor's
                    // getXaLeft and getYaTop.
                    HorizontalPosition posH = wrapSquare.getPositionH();
                    VerticalPositionProperty posV = wrapSquare.getPositionV();
                    // Only non-default values are added. Absolute alignment and the Column and
                    // Paragraph relations are skipped because WrapFormatBuilder supplies them when the
                    // key is absent.
                    if (posH != null) {
                        // A null alignment wrapper writes nothing, which the builder reads back as
                        // Absolute.
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                // Alignment is stored as align.getValue(), but WrapFormatBuilder
                                // decodes it through ShapeConverter.horizontalAlignFromInt, so the
                                // two must agree for a round trip. Relations instead go through
                                // ShapeConverter on both sides.
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        // The relation is encoded by ShapeConverter.horizontalRelativeToInt, the
                        // counterpart of the horizontalRelativeFromInt call the builder makes for
                        // key 912.
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            // Vertical alignment, like horizontal, is stored as its own getValue,
                            // while the builder decodes key 913 with
                            // ShapeConverter.verticalAlignFromInt.
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            // Paragraph is the builder's default for 914, so a Paragraph relation
                            // adds nothing and still reads back as Paragraph.
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                } else if (WrapTight.class.isInstance(wrapProps)) { // 紧密型环绕
                    // Tight's wrap side is not written; for wrap code 4 the builder takes it from
                    // the anchor's getWrapHeight.
                    WrapTight wrapTight = (WrapTight) wrapProps;
                    Width distLeft = wrapTight.getWrapDistanceLeft();
                    Width distRight = wrapTight.getWrapDistanceRight();

                    // Tight and through write the left distance to 900 and the right to 902, the
                    // keys WrapFormatBuilder reads for wrap codes 4 and 5. No top or bottom distance is
                    // written for them.
                    if (distLeft != null) {
                        int b = (int) distLeft.convertTo(3);
                        sprms.add(new IntProperty2((short) 900,
                                false, b));
                    }
                    // Right goes to 902, not 903, because tight and through read 902 as the right
                    // distance.
                    if (distRight != null) {
                        int b = (int) distRight.convertTo(3);
                        sprms.add(new IntProperty2((short) 902,
                                false, b));
                    }
                    // This position block is the same as the square one; any change to its keys or
                    // skipped defaults has to be made in all six branches and in
                    // WrapFormatBuilder.
                    HorizontalPosition posH = wrapTight.getPositionH();
                    VerticalPositionProperty posV = wrapTight.getPositionV();
                    if (posH != null) {
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                } else if (WrapThrough.class.isInstance(wrapProps)) { // 穿越环绕

                    // Through writes the same keys as tight; when read back, the two are told
                    // apart only by the anchor's wrap code, 4 or 5.
                    WrapThrough wrapThrough = (WrapThrough) wrapProps;
                    Width distLeft = wrapThrough.getWrapDistanceLeft();
                    Width distRight = wrapThrough.getWrapDistanceRight();

                    if (distLeft != null) {
                        int b = (int) distLeft.convertTo(3);
                        sprms.add(new IntProperty2((short) 900,
                                false, b));
                    }
                    if (distRight != null) {
                        int b = (int) distRight.convertTo(3);
                        sprms.add(new IntProperty2((short) 902,
                                false, b));
                    }
                    // Same position handling as tight, with the same keys and skipped defaults.
                    HorizontalPosition posH = wrapThrough.getPositionH();
                    VerticalPositionProperty posV = wrapThrough.getPositionV();
                    if (posH != null) {
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                } else if (WrapTopAndBottom.class.isInstance(wrapProps)) {
                    // The top distance is held in distLeft and the bottom in distRight; they are
                    // written to 901 and 903 respectively.
                    WrapTopAndBottom wrapTopAndBottom = (WrapTopAndBottom) wrapProps;
                    Width distLeft = wrapTopAndBottom.getWrapDistanceTop();
                    Width distRight = wrapTopAndBottom.getWrapDistanceBottom();

                    // Top and bottom stores top under 901 and bottom under 903, the pairs
                    // WrapFormatBuilder reads for wrap code 1, as in the square branch.
                    if (distLeft != null) {
                        int b = (int) distLeft.convertTo(3);
                        sprms.add(new IntProperty2((short) 901,
                                false, b));
                    }
                    if (distRight != null) {
                        int b = (int) distRight.convertTo(3);
                        sprms.add(new IntProperty2((short) 903,
                                false, b));
                    }
                    // A top-and-bottom format has no wrap side to write, and its builder branch
                    // does not set one either.
                    HorizontalPosition posH = wrapTopAndBottom.getPositionH();
                    VerticalPositionProperty posV = wrapTopAndBottom
                            .getPositionV();
                    if (posH != null) {
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                } else if (WrapLineInTextBelow.class.isInstance(wrapProps)) {
                    // Only the position is written. WrapFormatBuilder chooses between this and
                    // WrapFloatOverText from the anchor's below-text flag, not from these
                    // properties.
                    WrapLineInTextBelow wrapLineInTextBelow = (WrapLineInTextBelow) wrapProps;

                    // Below-text and in-front formats carry no distances, so only props is used
                    // and sprms may be null on these two paths.
                    HorizontalPosition posH = wrapLineInTextBelow
                            .getPositionH();
                    VerticalPositionProperty posV = wrapLineInTextBelow
                            .getPositionV();
                    if (posH != null) {
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                } else if (WrapFloatOverText.class.isInstance(wrapProps)) {
                    // In-front writes the same four position keys; the builder rebuilds it for
                    // wrap code 3 only when the anchor is neither below text nor locked and the
                    // 1343 flags are not both set.
                    WrapFloatOverText wrapFloatOverText = (WrapFloatOverText) wrapProps;
                    HorizontalPosition posH = wrapFloatOverText.getPositionH();
                    VerticalPositionProperty posV = wrapFloatOverText
                            .getPositionV();
                    if (posH != null) {
                        if (posH.getAlignment() != null) {
                            Alignment2 align = posH.getAlignment().getValue();
                            if (Alignment2.Absolute != align) {
                                props.add(new IntProperty2((short) 911,
                                        false, align.getValue()));
                            }
                        }
                        if (posH.getRelativeFrom() != null) {
                            HorizontalRelation horizontalRelation = posH
                                    .getRelativeFrom().getValue();
                            if (HorizontalRelation.Column != horizontalRelation) {
                                props.add(new IntProperty2((short) 912,
                                        false,
                                        ShapeConverter
                                                .horizontalRelativeToInt(horizontalRelation)));
                            }
                        }
                    }
                    // Vertical keys follow the same skip-the-default rule as in every other
                    // branch.
                    if (posV != null) {
                        if (posV.getAlign() != null) {
                            VerticalAlign align = posV.getAlign().getValue();
                            if (VerticalAlign.Absolute != align) {
                                props.add(new IntProperty2((short) 913,
                                        false, align.getValue()));
                            }
                        }
                        // A relation other than Paragraph is stored through
                        // ShapeConverter.verticalRelativeToInt, matching the builder's
                        // verticalRelativeFromInt.
                        if (posV.getRelativeFrom() != null) {
                            VerticalRelation verticalRelation = posV
                                    .getRelativeFrom().getValue();
                            if (VerticalRelation.Paragraph != verticalRelation) {
                                props.add(new IntProperty2((short) 914,
                                        false,
                                        ShapeConverter
                                                .verticalRelativeToInt(verticalRelation)));
                            }
                        }
                    }
                }
            }
        }
    }

}
