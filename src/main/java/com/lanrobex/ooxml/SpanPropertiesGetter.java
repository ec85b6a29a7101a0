/*
 * Resolves one character run's formatting and applies the result to a chart's TextMeasurer. Each
 * key is looked up in the run's own properties first, then in the style sheet at the paragraph's
 * level, then in CharProps.DEFAULT.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class SpanPropertiesGetter extends SpanPropertiesGetterBase {

    public int startPosition;
    public CharProps spanProperties;
    public int endPosition;
    private CharProps defaultSpanProperties;
    private ListLevelResolver styleSheet;
    private int firstLineIndent;

    public SpanPropertiesGetter(ListLevelResolver styleSheet) {
        this.defaultSpanProperties = CharProps.DEFAULT;
        this.styleSheet = styleSheet;
    }

    @Override
    protected final Property getProperty(int kind) {
        Property property = this.spanProperties.get(kind);
        // The level is the raw key-203 value read at load time, without the clamp to zero that the
        // paragraph getter applies.
        if (property == null) {
            property = this.styleSheet.resolveFormat(this.firstLineIndent, kind);
        }
        if (property == null) {
            property = this.defaultSpanProperties.get(kind);
        }
        return property;
    }

    public final void load(TextSource source, ParagraphPropertiesGetter paragraph, int i) {
        this.spanProperties = (CharProps) source.getRunProperties(i, PropertyKind.SpanProperties);
        this.firstLineIndent = paragraph.getFirstLineIndent();
        // endPosition is inclusive: a run at 10 with length 5 ends at 14.
        this.endPosition = (i + source.getRunLength(i, PropertyKind.SpanProperties)) - 1;
        this.startPosition = i;
    }

    public final void applyTo(ChartContext chartContext, LayoutContext layoutContext) {
        TextMeasurer textMeasurer = chartContext.getTextMeasurer();
        // The baseline is divided by 100000, so 30000 becomes 0.3.
        textMeasurer.setBaseline((double) (getBaseline2() / 1000.0f / 100.0f));
        textMeasurer.setBold(isBold2());
        textMeasurer.setCaps(getCapsType2());
        textMeasurer.setItalic(isItalic2());
        textMeasurer.setStrikeThrough(getStrikeThroughType2());
        textMeasurer.setFontColor(getFontColor(layoutContext));
        textMeasurer.setTextSize(chartContext.scaleFontSize(getFontSize2()));
        textMeasurer.setUnderline(getUnderlineType2());
        textMeasurer.setTextColor(getTextColor(layoutContext));
    }

    @Nonnull
    public final ContentKind getHighlight() {
        // Reads only the run's own entry, with no style-sheet or default fallback, and returns
        // None when the entry is absent.
        Property property = this.spanProperties.get(132);
        return property == null ? ContentKind.None : (ContentKind) ((AxisSpec) property).getValue();
    }
}
