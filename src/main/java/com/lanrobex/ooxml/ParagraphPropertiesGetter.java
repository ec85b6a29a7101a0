/*
 * Resolves the paragraph run at a text position and pushes its formatting into a chart's
 * TextMeasurer, with a SpanPropertiesGetter loaded for the same position. When the paragraph lacks
 * a key, the lookup falls back to the style sheet at the level stored in key 203. load must run
 * before any getter, since getProperty reads the properties that load stores.
 */
package com.lanrobex.ooxml;

import java.util.List;

import javax.annotation.Nullable;

public final class ParagraphPropertiesGetter extends ParagraphPropertiesGetterBase {

    private SpanPropertiesGetter spanGetter;
    private TextDefaults paragraphProperties;
    private ListLevelResolver styleSheet;
    public int styleIndex;
    private int endOffset;

    public ParagraphPropertiesGetter(ListLevelResolver styleSheet) {
        this.styleSheet = styleSheet;
        this.spanGetter = new SpanPropertiesGetter(styleSheet);
    }

    public final void load(TextSource source, int i) {
        // This must come before the span load, because the span load reads key 203 from this
        // paragraph through getProperty.
        this.paragraphProperties = (TextDefaults) source.getRunProperties(i, PropertyKind.ParagraphProperties);
        spanGetter.load(source, this, i);
        this.styleIndex = source.getRunStart(i, PropertyKind.ParagraphProperties);
        // endOffset is exclusive: a run that starts at 40 with length 12 gives 52.
        this.endOffset = this.styleIndex + source.getRunLength(this.styleIndex, PropertyKind.ParagraphProperties);
    }

    @Override
    protected final Property getProperty(int kind) {
        Property property = this.paragraphProperties.get(kind);
        // When the paragraph lacks the key, the level in key 203 picks the style-sheet entry. A
        // missing or negative level becomes 0, so -1 reads level 0 and 2 reads level 2.
        if (property == null) {
            IntProperty indentProperty = (IntProperty) this.paragraphProperties.get(203);
            int indentIndex = 0;
            if (indentProperty != null) {
                int indentOrdinal = indentProperty.getValue();
                if (indentOrdinal >= 0) {
                    indentIndex = indentOrdinal;
                }
            }
            property = this.styleSheet.resolveProperty(indentIndex, kind);
        }
        return property;
    }

    public final void applyTo(ChartContext chartContext, LayoutContext layoutContext) {
        TextMeasurer textMeasurer = chartContext.getTextMeasurer();
        textMeasurer.setBaseline(0.0d);
        textMeasurer.setBold(false);
        textMeasurer.setCaps(TextStyles.CapsType.None);
        textMeasurer.setItalic(false);
        textMeasurer.setStrikeThrough(TextStyles.StrikeThroughType.None);
        textMeasurer.setFontColor(this.<Color2>getTypedProperty(215).resolve(new TextColorOverride(layoutContext, Color2.argbHex(this.spanGetter.getFontColor(layoutContext)))));
        int fontSize = 0;
        if (this.<LengthValue>getTypedProperty(216).isAuto()) {
            fontSize = this.spanGetter.getFontSize2();
        } else {
            // Unit 3 uses the key-216 value as the size. Unit 1 scales the span size by it, so
            // 1800 with 50000 gives 1800*50000/1000/100 = 900, truncated by integer division. Any
            // other unit throws.
            switch (this.<LengthValue>getTypedProperty(216).getUnit()) {
                case 3:
                    fontSize = getLineHeight();
                    break;
                case 1:
                    fontSize = (this.spanGetter.getFontSize2() * getLineHeight()) / 1000 / 100;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        textMeasurer.setTextSize(chartContext.scaleFontSize(fontSize));
        Font font = (Font) this.<ColorWrapper>getTypedProperty(217).getValue();
        // An inherited font takes the span's Latin font name; otherwise the paragraph's own font
        // name from key 217 is used.
        textMeasurer.setFontName((font != null && font.isInherited()) ? this.spanGetter.getLatinFontName2() : getFontName());
        textMeasurer.setUnderline(TextDecoration.BorderStyle.NONE);
        textMeasurer.setTextColor(0);
    }

    public final float tabAdvance(float xPos, ChartContext chartContext) {
        int width = TextDefaults.getDefaultWidth();
        List<TabStop> items = this.<ListValue>getTypedProperty(219).getItems();
        float f = 0.0f;
        // Without tab stops, the loop steps through multiples of the default width: with a width
        // of 48 px and xPos 30, f goes 0 then 48 and the result is 18.
        if (items == null) {
            int x = 0;
            for (; xPos > f; f = chartContext.toPixels(x)) {
                x += width;
            }
            return f - xPos;
        }
        int index = 0;
        int size = items.size();
        TabStop entry;
        // Walks the stops in list order until one lies at or beyond xPos, and past the last stop
        // keeps adding the default width.
        do {
            if (index >= size) {
                // past the last tab stop, advance by the default tab width
                entry = null;
                f += chartContext.toPixels(width);
            } else {
                entry = items.get(index);
                f = chartContext.toPixels(entry.getPosition());
            }
            index++;
        } while (xPos > f);
        float dx = f - xPos;
        float tabDefault = chartContext.toPixels(TextDefaults.getDefaultWidth());
        // The gap is kept only for a default or centre stop, and only when it is at least the
        // default width. Any other case returns the default width, so a 10 px gap with a 48 px
        // default yields 48.
        return (entry == null || entry.getType() == TabStop.Type.Center) && !(dx < tabDefault) ? dx : tabDefault;
    }

    /**
     * Holds the left, right and hanging indents read once from a paragraph and derives
     * firstLineStart and leftStart, which is always left plus right.
     */
    public static final class IndentCalculator {
        public int firstLineStart;
        public int leftStart;
        private int leftIndent;
        public int rightIndent;
        private int hangingIndent;
        private Integer firstLineOverride;

        public IndentCalculator(ParagraphPropertiesGetter paragraph) {
            this.leftIndent = paragraph.getLeftIndent();
            this.rightIndent = paragraph.getRightIndent();
            this.hangingIndent = paragraph.getHangingIndent();
            recalculate();
        }

        /**
         * A null argument never clears an existing override, and an equal value skips the
         * recalculation.
         */
        public final void setFirstLineOverride(@Nullable Integer firstLineOverride) {
            if (this.firstLineOverride == null) {
                if (firstLineOverride != null) {
                    this.firstLineOverride = firstLineOverride;
                    recalculate();
                    return;
                }
                return;
            }
            if (firstLineOverride != null && !this.firstLineOverride.equals(firstLineOverride)) {
                this.firstLineOverride = firstLineOverride;
                recalculate();
            }
        }

        /**
         * An override d above the hanging indent h moves the first line. With left 100, right 20,
         * h -30 and d 50, h+d is 20, so the start is 100+50-30+20 = 140. If h+d were negative the
         * start would be 120, and d at or below h keeps left+h+right.
         */
        private void recalculate() {
            if (this.firstLineOverride != null) {
                int firstLineDistance = this.firstLineOverride.intValue();
                if (firstLineDistance > this.hangingIndent) {
                    if (this.hangingIndent >= 0) {
                        this.firstLineStart = this.leftIndent + firstLineDistance + this.rightIndent;
                    } else if (this.hangingIndent + firstLineDistance >= 0) {
                        this.firstLineStart = (this.leftIndent + firstLineDistance) + this.hangingIndent + this.rightIndent;
                    } else {
                        this.firstLineStart = this.leftIndent + this.rightIndent;
                    }
                } else {
                    this.firstLineStart = (this.leftIndent + this.hangingIndent) + this.rightIndent;
                }
            } else {
                this.firstLineStart = (this.leftIndent + this.hangingIndent) + this.rightIndent;
            }
            this.leftStart = this.leftIndent + this.rightIndent;
        }
    }
}
