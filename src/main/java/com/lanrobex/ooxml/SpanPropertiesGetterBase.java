/*
 * Turns the Property objects from a subclass's getProperty into the values a TextMeasurer needs,
 * casting each integer key to its expected type. Sizes need unit 3 and the baseline needs unit 1.
 * Both colour getters map a fill to a colour: no fill gives transparent, a GradientFill2 gives its
 * own colour, and any other fill gives black.
 */
package com.lanrobex.ooxml;


import javax.annotation.CheckForNull;

public abstract class SpanPropertiesGetterBase {

    protected abstract Property getProperty(int kind);

    private int getIntProperty(int kind) {
        LengthValue property = (LengthValue) getProperty(kind);
        Checks.checkArgument(property.getUnit() == 3);
        return property.getValue();
    }

    private boolean getBooleanProperty(int kind) {
        // True only when the flag equals BooleanFlag.TRUE.
        return ((BooleanFlag) getProperty(kind)).isEqualTo(BooleanFlag.TRUE);
    }

    public final int getFontSize2() {
        return getIntProperty(104);
    }

    public final boolean isBold2() {
        return getBooleanProperty(105);
    }
    
    public final boolean isItalic2() {
        return getBooleanProperty(106);
    }

    public final int getFontColor(LayoutContext layoutContext) {
        Fill3 fill = (Fill3) getProperty(107);
        if (fill.isEqualTo(Fill3.NoFill.getInstance())) {
            return Color2.TRANSPARENT.resolve(layoutContext);
        }
        // isInstance also accepts subclasses of GradientFill2.
        if (Fill3.GradientFill2.class.isInstance(fill)) {
            return ((Fill3.GradientFill2) fill).getColor().resolve(layoutContext);
        }
        return Color2.BLACK.resolve(layoutContext);
    }

    public final TextDecoration.BorderStyle getUnderlineType2() {
        return (TextDecoration.BorderStyle) ((AxisSpec) getProperty(110)).getValue();
    }

    public final int getTextColor(LayoutContext layoutContext) {
        // The context is wrapped in a TextColorOverride built from the font colour, and a
        // follow-text fill takes the TextColor entry from that wrapped context.
        Fill3 fill = (Fill3) getProperty(112);
        layoutContext = new TextColorOverride(layoutContext, Color2.argbHex(getFontColor(layoutContext)));
        if (fill.isFollowText()) {
            return layoutContext.getColor(LayoutContext.ColorKey.TextColor).resolve(layoutContext);
        }
        if (fill.isEqualTo(Fill3.NoFill.getInstance())) {
            return Color2.TRANSPARENT.resolve(layoutContext);
        }
        if (Fill3.GradientFill2.class.isInstance(fill)) {
            return ((Fill3.GradientFill2) fill).getColor().resolve(layoutContext);
        }
        return Color2.BLACK.resolve(layoutContext);
    }

    public final TextStyles.StrikeThroughType getStrikeThroughType2() {
        return (TextStyles.StrikeThroughType) ((AxisSpec) getProperty(113)).getValue();
    }

    public final TextStyles.CapsType getCapsType2() {
        return (TextStyles.CapsType) ((AxisSpec) getProperty(116)).getValue();
    }

    public final int getBaseline2() {
        LengthValue property = (LengthValue) getProperty(119);
        // The baseline must be in unit 1; the subclass divides it by 100000.
        Preconditions.checkArgument(property.getUnit() == 1);
        return property.getValue();
    }

    @CheckForNull
    private String getFontNameProperty(int kind) {
        ColorWrapper property = (ColorWrapper) getProperty(kind);
        // Returns null when the key has no entry, when its value is null, or when the font has no
        // name under key 1701.
        if (property == null || property.getValue() == null) {
            return null;
        }
        Char fontName = (Char) ((Font) property.getValue()).get(1701);
        if (fontName != null) {
            return fontName.getValue();
        }
        return null;
    }

    @CheckForNull
    public final String getLatinFontName2() {
        return getFontNameProperty(126);
    }

    @Override
    public String toString() {
        // Calls the same typed lookups as the getters, plus keys 117 and 118, which have no public
        // getter here. Every one of those keys must therefore resolve to a value of the expected
        // type and unit.
        return "SpanPropertiesGetterBase [getFontSize()=" + getIntProperty(104) + ", isBold()=" + getBooleanProperty(105) + ", isItalic()=" + getBooleanProperty(106) + ", getUnderlineType()="
                + getUnderlineType2() + ", getStrikeThroughType()=" + getStrikeThroughType2() + ", getCapsType()=" + getCapsType2() + ", getCharacterSpacing()=" + getIntProperty(117)
                + ", isNormalizeHeights()=" + getBooleanProperty(118) + ", getBaseline()=" + getBaseline2() + ", getLatinFontName()=" + getFontNameProperty(126)
                + ", getEastAsianFontName()=" + getFontNameProperty(127) + ", getComplexScriptFontName()=" + getFontNameProperty(128) + ", getSymbolFontName()=" + getFontNameProperty(129) + "]";
    }

    /** 1 when the underline stops at this run's end (words only), 0 when it runs on. */
    public final int underlineBreak() {
        return getUnderlineType2() == TextDecoration.BorderStyle.WORDS ? 1 : 0;
    }

    /** The underline takes the text's colour. */
    public final int underlineColor(LayoutContext layoutContext) {
        // The colour comes from the key-112 fill, not the key-107 font fill.
        return getTextColor(layoutContext);
    }
}
