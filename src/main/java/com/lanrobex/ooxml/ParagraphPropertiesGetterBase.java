/*
 * Gives typed access to paragraph properties by integer key and leaves lookup and fallback to a
 * subclass's getProperty. Each getter casts the returned Property to the type its key is expected
 * to hold, so a value of another type fails with a ClassCastException at the call.
 */
package com.lanrobex.ooxml;


import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ParagraphPropertiesGetterBase {

    @Nullable
    protected abstract Property getProperty(int kind);

    @SuppressWarnings("unchecked")
    <T extends Property> T getTypedProperty(int kind) {
        return (T) getProperty(kind);
    }

    @Nonnull
    public final int getLeftIndent() {
        // Indents must be stored in unit 2, which the check requires before the value is returned.
        LengthValue property = getTypedProperty(201);
        Checks.checkArgument(property.getUnit() == 2);
        return property.getValue();
    }

    @Nonnull
    public final int getRightIndent() {
        LengthValue property = getTypedProperty(202);
        Checks.checkArgument(property.getUnit() == 2);
        return property.getValue();
    }

    @Nonnull
    public final int getFirstLineIndent() {
        // A missing entry reads as 0, the same level the paragraph getter's fallback uses.
        IntProperty property = getTypedProperty(203);
        return property == null ? 0 : property.getValue();
    }

    @Nonnull
    public final int getHangingIndent() {
        LengthValue property = getTypedProperty(204);
        Checks.checkArgument(property.getUnit() == 2);
        return property.getValue();
    }

    @Nonnull
    public final AlignmentEnums.Alignment getAlignment() {
        return (AlignmentEnums.Alignment) ((AxisSpec) getTypedProperty(205)).getValue();
    }

    @Nonnull
    public final boolean isKeepLines() {
        return ((BooleanFlag) getTypedProperty(207)).getValue();
    }

    /**
     * Each spacing pair reads one LengthValue: the getter without the Type suffix returns its
     * unit, and the Type getter returns its value.
     */
    @Nonnull
    public final int getBeforeSpacing() {
        return ((LengthValue) getTypedProperty(212)).getUnit();
    }

    @Nonnull
    public final int getBeforeSpacingType() {
        return ((LengthValue) getTypedProperty(212)).getValue();
    }

    @Nonnull
    public final int getAfterSpacing() {
        return ((LengthValue) getTypedProperty(213)).getUnit();
    }

    @Nonnull
    public final int getAfterSpacingType() {
        return ((LengthValue) getTypedProperty(213)).getValue();
    }

    @Nonnull
    public final int getLineSpacing() {
        return ((LengthValue) getTypedProperty(214)).getUnit();
    }

    @Nonnull
    public final int getLineSpacingType() {
        return ((LengthValue) getTypedProperty(214)).getValue();
    }

    @Nonnull
    public final int getLineHeight() {
        return ((LengthValue) getTypedProperty(216)).getValue();
    }

    @CheckForNull
    public final String getFontName() {
        // Returns the name under key 1701 of the key-217 font, or null when the font has no such
        // entry.
        Font font = (Font) ((ColorWrapper) getTypedProperty(217)).getValue();
        Char fontName = (Char) font.get(1701);
        if (fontName != null) {
            return fontName.getValue();
        }
        return null;
    }

    @Nonnull
    public final Bullet getBullet() {
        return getTypedProperty(218);
    }

    /** Key 207, the paragraph's rtl. */
    public final boolean isRightToLeft() {
        return ((BooleanFlag) getTypedProperty(207)).getValue();
    }
}
