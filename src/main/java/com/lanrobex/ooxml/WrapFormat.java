/*
 * Describes how a floating object sits in text, as seven final subclasses of one abstract value,
 * each fixing its WrapType through the one-argument constructor. Optional fields are set only
 * through each subclass's nested Builder, whose build puts the builder's references into a new
 * instance. copy rebuilds an instance through a fresh Builder from copies of its non-null fields,
 * and clone delegates to copy. isEqualTo first requires the same subclass, then lets the base
 * compare wrap types, then compares the remaining fields pairwise with isEqual.
 */
package com.lanrobex.ooxml;

/**
 * Contains floating and wrapping information.
 *
 */
public abstract class WrapFormat extends PropertyValue {

    /**
     * Delegates to copy, so a clone is the same field-by-field rebuild and passes on copy's
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Must return a new instance of the same concrete class. Each subclass's isEqualTo rejects
     * any other class, so a copy of another type would never match its original.
     */
    public abstract WrapFormat copy() throws CloneNotSupportedException;

    /**
     * The side the text should be positioned around.
     */
    public abstract WrapSide getTextWrapSide();

    /**
     * Returns the stored horizontal position, which is null when the builder set none; WrapInline
     * returns null.
     */
    public abstract HorizontalPosition getPositionH();

    /**
     * WrapInline also returns null here; isEqualTo compares it like the other properties.
     */
    public abstract VerticalPositionProperty getPositionV();

    /**
     * Every subclass constructor sets this to that subclass's WrapType. The no-argument
     * constructor leaves it null, and getWrapType and toString then report null.
     */
    protected EnumProperty2<WrapType> wrapType;

    /**
     * None of the subclasses here call this constructor.
     */
    public WrapFormat(){

    }

    /**
     * Stores the given property as is; each subclass passes EnumProperty2.of with its own
     * WrapType.
     */
    public WrapFormat(EnumProperty2<WrapType> wrapType){
        this.wrapType = wrapType;
    }

    /**
     * Returns the stored property itself rather than a copy.
     */
    public final EnumProperty2<WrapType> getWrapType(){
        return wrapType;
    }

    /**
     * Compares only the wrap types, through EnumProperty2.isEqualTo; subclasses call this after
     * their own class check. It needs a non-null wrapType, which each subclass constructor here
     * supplies.
     */
    @Override
    public boolean isEqualTo(PropertyValue w2){
        if (w2 instanceof WrapFormat) {
            WrapFormat that = (WrapFormat) w2;
            return wrapType.isEqualTo(that.wrapType);
        }
        return false;
    }

    @Override
    public String toString() {
        return "aroundType=" + wrapType;
    }

    /**
     * The only kind that holds all four wrap distances as well as a side and both positions; an
     * unset side reads as Both.
     */
    public static final class WrapSquare extends WrapFormat {
        /**
         * Null means no side was given, and getTextWrapSide then answers Both rather than null.
         */
        private EnumProperty2<WrapSide> textWrappingSide;
        private Width wrapDistanceTop;
        private Width wrapDistanceBottom;
        private Width wrapDistanceLeft;
        private Width wrapDistanceRight;
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;

        /**
         * Public, so a bare instance with every optional field null can be made without the
         * Builder.
         */
        public WrapSquare() {
            super(EnumProperty2.of(WrapType.Square));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            if (textWrappingSide != null) {
                return textWrappingSide.getValue();
            }
            return WrapSide.Both;
        }

        /**
         * The distance getters return the stored Width or null; unlike the side, no default is
         * applied.
         */
        public final Width getWrapDistanceTop() {
            return wrapDistanceTop;
        }
        public final Width getWrapDistanceBottom() {
            return wrapDistanceBottom;
        }
        public final Width getWrapDistanceLeft() {
            return wrapDistanceLeft;
        }
        public final Width getWrapDistanceRight() {
            return wrapDistanceRight;
        }

        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }

        @Override
        public final VerticalPositionProperty getPositionV() {
            return positionV;
        }

        /**
         * The caller fills these public fields before build; any field left unset stays null in
         * the result.
         */
        public static final class Builder {
            public EnumProperty2<WrapSide> textWrappingSide;
            public Width wrapDistanceTop;
            public Width wrapDistanceBottom;
            public Width wrapDistanceLeft;
            public Width wrapDistanceRight;
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;

            /**
             * The constructor sets the wrap type, then each field takes the builder's reference
             * unchanged, so every instance built from one Builder shares the same value objects.
             */
            public final WrapSquare build() {
                WrapSquare result = new WrapSquare();
                result.textWrappingSide = this.textWrappingSide;
                result.wrapDistanceTop = this.wrapDistanceTop;
                result.wrapDistanceBottom = this.wrapDistanceBottom;
                result.wrapDistanceLeft = this.wrapDistanceLeft;
                result.wrapDistanceRight = this.wrapDistanceRight;
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }
        /**
         * A match needs the same class, the same wrap type and every property equal. The side and
         * the four distances and both positions are compared with isEqualTo.
         */
        @Override
        public final boolean isEqualTo(PropertyValue w2) {
            if (w2 instanceof WrapSquare) {
                if (super.isEqualTo(w2)) {
                    WrapSquare that = (WrapSquare) w2;
                    return isEqual(this.textWrappingSide, that.textWrappingSide)
                        && isEqual(this.wrapDistanceTop, that.wrapDistanceTop)
                        && isEqual(this.wrapDistanceBottom, that.wrapDistanceBottom)
                        && isEqual(this.wrapDistanceLeft, that.wrapDistanceLeft)
                        && isEqual(this.wrapDistanceRight, that.wrapDistanceRight)
                        && isEqual(this.positionH, that.positionH)
                        && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Each non-null field goes through its own copy before reaching the builder, and a
            // null field is skipped and stays null. For example, a square with only a side set
            // copies to one with only a side.
            Builder builder = new Builder();
            if (this.textWrappingSide != null) {
                builder.textWrappingSide = this.textWrappingSide.copy();
            }
            if (this.wrapDistanceTop != null) {
                builder.wrapDistanceTop = this.wrapDistanceTop.copy();
            }
            if (this.wrapDistanceBottom != null) {
                builder.wrapDistanceBottom = this.wrapDistanceBottom.copy();
            }
            if (this.wrapDistanceLeft != null) {
                builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
            }
            if (this.wrapDistanceRight != null) {
                builder.wrapDistanceRight = this.wrapDistanceRight.copy();
            }
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            // Lists every field, including nulls, so an unset side prints as
            // "textWrappingSide=null" even though the getter reports Both.
            return "WrapSquare: [" + super.toString() + ", " +
                    "textWrappingSide=" + this.textWrappingSide + ", " +
                    "wrapDistanceTop=" + this.wrapDistanceTop + ", " +
                    "wrapDistanceBottom=" + this.wrapDistanceBottom + ", " +
                    "wrapDistanceLeft=" + this.wrapDistanceLeft + ", " +
                    "wrapDistanceRight=" + this.wrapDistanceRight + ", " +
                    "positionH=" + this.positionH + ", " +
                    "positionV=" + this.positionV + "]";
        }
    }


    /**
     * Floats with no wrapping: only the two positions are stored, and the side is fixed to Nil.
     */
    public static final class WrapFloatOverText extends WrapFormat{
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;

        /**
         * An instance starts with both positions null until a Builder fills them.
         */
        public WrapFloatOverText(){
            super(EnumProperty2.of(WrapType.FloatOverText));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            // Fixed answer; this kind stores no side field.
            return WrapSide.Nil;
        }

        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }

        @Override
        public final VerticalPositionProperty getPositionV() {
            return positionV;
        }

        /**
         * Builds from the two positions only; any position left null stays null.
         */
        public static final class Builder {
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;

            public final WrapFloatOverText build() {
                WrapFloatOverText result = new WrapFloatOverText();
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }
        /**
         * Matches only another WrapFloatOverText whose wrap type and both positions are equal.
         */
        @Override
        public final boolean isEqualTo(PropertyValue w2) {
            if (w2 instanceof WrapFloatOverText) {
                if (super.isEqualTo(w2)) {
                    WrapFloatOverText that = (WrapFloatOverText) w2;
                    return isEqual(this.positionH, that.positionH)
                            && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Non-null positions are copied through their own copy, and nulls carry over as null.
            Builder builder = new Builder();
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return "WrapFloatOverText: [" + super.toString() + ", " +
                    "positionH=" + this.positionH + ", " +
                    "positionV=" + this.positionV + "]";
        }
    }


    /**
     * Stores a side and left and right distances but, unlike WrapSquare, no top or bottom
     * distance; an unset side reads as Both.
     */
    public static final class WrapTight extends WrapFormat{
        private EnumProperty2<WrapSide> textWrappingSide;
        private Width wrapDistanceLeft;
        private Width wrapDistanceRight;
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;


        /**
         * Sets WrapType.Tight; the optional fields stay null unless build assigns them.
         */
        public WrapTight(){
            super(EnumProperty2.of(WrapType.Tight));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            if (textWrappingSide != null) {
                return textWrappingSide.getValue();
            }
            return WrapSide.Both;
        }

        public final Width getWrapDistanceLeft() {
            return wrapDistanceLeft;
        }

        public final Width getWrapDistanceRight() {
            return wrapDistanceRight;
        }

        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }

        @Override
        public final VerticalPositionProperty getPositionV() {
            return positionV;
        }

        /**
         * build passes the references through as given, with no copy of its own.
         */
        public static final class Builder {
            public EnumProperty2<WrapSide> textWrappingSide;
            public Width wrapDistanceLeft;
            public Width wrapDistanceRight;
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;


            public final WrapTight build() {
                WrapTight result = new  WrapTight();
                result.textWrappingSide = this.textWrappingSide;
                result.wrapDistanceLeft = this.wrapDistanceLeft;
                result.wrapDistanceRight = this.wrapDistanceRight;
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }

        /**
         * After the class and wrap type checks, five fields have to match in this order: side,
         * left, right, horizontal position and vertical position. The first mismatch ends the
         * comparison.
         */
        @Override
        public final boolean isEqualTo(PropertyValue wrap) {
            if (wrap instanceof WrapTight){
                if (super.isEqualTo(wrap)) {
                    WrapTight that = (WrapTight) wrap;
                    return isEqual(this.textWrappingSide, that.textWrappingSide)
                            && isEqual(this.wrapDistanceLeft, that.wrapDistanceLeft)
                            && isEqual(this.wrapDistanceRight, that.wrapDistanceRight)
                            && isEqual(this.positionH, that.positionH)
                            && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Copies the five fields WrapTight holds. A field added to the class also needs a line
            // here, in Builder and in isEqualTo, or copies and comparisons will leave it out.
            Builder builder = new Builder();
            if (this.textWrappingSide != null) {
                builder.textWrappingSide = this.textWrappingSide.copy();
            }
            if (this.wrapDistanceLeft != null) {
                builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
            }
            if (this.wrapDistanceRight != null) {
                builder.wrapDistanceRight = this.wrapDistanceRight.copy();
            }
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }

            return builder.build();

        }

        @Override
        public final String toString() {
            // Prints the raw side field, so an unset side shows as null although getTextWrapSide
            // reports Both.
            return "WrapTight: [" + super.toString() + ", " +
                    "textWrappingSide=" + this.textWrappingSide + ", " +
                    "wrapDistanceLeft=" + this.wrapDistanceLeft + ", " +
                    "wrapDistanceRight=" + this.wrapDistanceRight + ", " +
                    "positionH=" + this.positionH + ", " +
                    "positionV=" + this.positionV + "]";
        }

    }

    /**
     * Same fields and side default as WrapTight. The two differ only in class and WrapType, so a
     * WrapTight never matches a WrapThrough.
     */
    public static final class WrapThrough extends WrapFormat{
        private EnumProperty2<WrapSide> textWrappingSide;
        private Width wrapDistanceLeft;
        private Width wrapDistanceRight;
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;

        public WrapThrough(){
            super(EnumProperty2.of(WrapType.Through));
        }
        @Override
        public final WrapSide getTextWrapSide() {
            // A null side falls back to Both, as in WrapSquare and WrapTight.
            if (textWrappingSide != null) {
                return textWrappingSide.getValue();
            }
            return WrapSide.Both;
        }
        public final Width getWrapDistanceLeft() {
            return wrapDistanceLeft;
        }
        public final Width getWrapDistanceRight() {
            return wrapDistanceRight;
        }
        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }
        @Override
        public final VerticalPositionProperty getPositionV() {
            return positionV;
        }

        /**
         * build assigns the references as given, with no copy of its own.
         */
        public static final class Builder {
            public EnumProperty2<WrapSide> textWrappingSide;
            public Width wrapDistanceLeft;
            public Width wrapDistanceRight;
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;


            public final WrapThrough build() {
                WrapThrough result = new WrapThrough();
                result.textWrappingSide = this.textWrappingSide;
                result.wrapDistanceLeft = this.wrapDistanceLeft;
                result.wrapDistanceRight = this.wrapDistanceRight;
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }
        /**
         * After the class and wrap type checks, compares the side, both distances and both
         * positions, stopping at the first mismatch.
         */
        @Override
        public final boolean isEqualTo(PropertyValue wrap) {
            if (wrap instanceof  WrapThrough){
                if (super.isEqualTo(wrap)) {
                    WrapThrough that = (WrapThrough) wrap;
                    return isEqual(this.textWrappingSide, that.textWrappingSide)
                            && isEqual(this.wrapDistanceLeft, that.wrapDistanceLeft)
                            && isEqual(this.wrapDistanceRight, that.wrapDistanceRight)
                            && isEqual(this.positionH, that.positionH)
                            && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Same rule as the other kinds: non-null fields pass through their copy, and nulls
            // stay null.
            Builder builder = new Builder();
            if (this.textWrappingSide != null) {
                builder.textWrappingSide = this.textWrappingSide.copy();
            }
            if (this.wrapDistanceLeft != null) {
                builder.wrapDistanceLeft = this.wrapDistanceLeft.copy();
            }
            if (this.wrapDistanceRight != null) {
                builder.wrapDistanceRight = this.wrapDistanceRight.copy();
            }
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            // Same layout as WrapTight's output, under the WrapThrough label.
            return "WrapThrough: [" + super.toString() + ", " +
                    "textWrappingSide=" + this.textWrappingSide + ", " +
                    "wrapDistanceLeft=" + this.wrapDistanceLeft + ", " +
                    "wrapDistanceRight=" + this.wrapDistanceRight + ", " +
                    "positionH=" + this.positionH + ", " +
                    "positionV=" + this.positionV + "]";
        }
    }

    /**
     * Stores only top and bottom distances plus the positions; there is no side field, and the
     * side is fixed to Nil.
     */
    public static final class WrapTopAndBottom extends WrapFormat{
        private Width wrapDistanceTop;
        private Width wrapDistanceBottom;
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;

        public WrapTopAndBottom(){
            super(EnumProperty2.of(WrapType.TopAndBottom));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            // Fixed to Nil, since this kind keeps no side setting.
            return WrapSide.Nil;
        }

        public final Width getWrapDistanceTop() {
            return wrapDistanceTop;
        }
        public final Width getWrapDistanceBottom() {
            return wrapDistanceBottom;
        }
        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }

        @Override
        public final VerticalPositionProperty getPositionV()
        {
            return positionV;
        }

        /**
         * Four public fields; build sets them on a new WrapTopAndBottom without copying them.
         */
        public static final class Builder {

            public Width wrapDistanceTop;
            public Width wrapDistanceBottom;
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;


            public final WrapTopAndBottom build() {
                WrapTopAndBottom result = new WrapTopAndBottom();
                result.wrapDistanceTop = this.wrapDistanceTop;
                result.wrapDistanceBottom = this.wrapDistanceBottom;
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }

        /**
         * Both distances and both positions all have to match after the class and wrap type
         * checks.
         */
        @Override
        public final boolean isEqualTo(PropertyValue wrap) {
            if (wrap instanceof  WrapTopAndBottom){
                if (super.isEqualTo(wrap)) {
                    WrapTopAndBottom that = (WrapTopAndBottom) wrap;
                    return isEqual(this.wrapDistanceTop, that.wrapDistanceTop)
                            && isEqual(this.wrapDistanceBottom, that.wrapDistanceBottom)
                            && isEqual(this.positionH, that.positionH)
                            && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Copies up to four fields; a null distance or position is left unset in the builder.
            Builder builder = new Builder();
            if (this.wrapDistanceTop != null) {
                builder.wrapDistanceTop = this.wrapDistanceTop.copy();
            }
            if (this.wrapDistanceBottom != null) {
                builder.wrapDistanceBottom = this.wrapDistanceBottom.copy();
            }
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            // Starts with the class label and the base text, then prints each field, including
            // nulls.
            return "WrapTopAndBottom: [" + super.toString() + ", " +
                    "wrapDistanceTop=" + this.wrapDistanceTop + ", " +
                    "wrapDistanceBottom=" + this.wrapDistanceBottom + ", " +
                    "positionH=" + this.positionH + ", " +
                    "positionV=" + this.positionV + "]";
        }
    }

    /**
     * Holds only the two positions, like WrapFloatOverText, but differs from it in class and wrap
     * type, so the two never compare equal.
     */
    public static final class WrapLineInTextBelow extends WrapFormat{
        private HorizontalPosition positionH;
        private VerticalPositionProperty positionV;

        public WrapLineInTextBelow(){
            super(EnumProperty2.of(WrapType.LineInTextBelow));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            // Fixed to Nil; no side is stored.
            return WrapSide.Nil;
        }
        @Override
        public final HorizontalPosition getPositionH() {
            return positionH;
        }

        @Override
        public final VerticalPositionProperty getPositionV() {
            return positionV;
        }

        public static final class Builder {
            public HorizontalPosition positionH;
            public VerticalPositionProperty positionV;

            /**
             * Creates the instance and sets both positions from the builder's references.
             */
            public final WrapLineInTextBelow build() {
                WrapLineInTextBelow result = new WrapLineInTextBelow();
                result.positionH = this.positionH;
                result.positionV = this.positionV;
                return result;
            }
        }

        @Override
        public final boolean isEqualTo(PropertyValue wrap) {
            // Matches only another WrapLineInTextBelow whose wrap type and both positions are
            // equal.
            if (wrap instanceof WrapLineInTextBelow){
                if (super.isEqualTo(wrap)) {
                    WrapLineInTextBelow that = (WrapLineInTextBelow) wrap;
                    return isEqual(this.positionH, that.positionH)
                            && isEqual(this.positionV, that.positionV);
                }
            }
            return false;
        }

        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            // Positions are copied when present and left null otherwise.
            Builder builder = new Builder();
            if (this.positionH != null) {
                builder.positionH = this.positionH.copy();
            }
            if (this.positionV != null) {
                builder.positionV = this.positionV.copy();
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return  "WrapLineInTextBelow: [" + super.toString() + "" +
                    "positionH=" + this.positionH +
                    "" + "positionV=" + this.positionV + "]";
        }
    }


    /**
     * Holds no fields and has no Builder; it carries only its WrapType.
     */
    public static final class WrapInline extends WrapFormat{
        public WrapInline(){
            super(EnumProperty2.of(WrapType.Inline));
        }

        @Override
        public final WrapSide getTextWrapSide() {
            return WrapSide.Nil;
        }

        @Override
        public final HorizontalPosition getPositionH() {
            // Inline objects carry no position, so both getters return null without a field behind
            // them.
            return null;
        }

        @Override
        public final VerticalPositionProperty getPositionV() {
            return null;
        }

        /**
         * With no fields to compare, equality comes down to the class check plus the base wrap
         * type comparison.
         */
        @Override
        public final boolean isEqualTo(PropertyValue wrap) {
            if (wrap instanceof WrapInline){
                return super.isEqualTo(wrap);
            }
            return false;
        }

        /**
         * With no state to carry, a fresh instance is the whole copy.
         */
        @Override
        public final WrapFormat copy() throws CloneNotSupportedException {
            return new WrapInline();
        }

        @Override
        public final String toString() {
            // Prints the label and the base text only, since there are no fields.
            return "WrapInline: [" + super.toString() + "]";
        }
    }
}
