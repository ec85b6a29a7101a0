/*
 * Border property value holding a width, a spacing and an optional color, built through create.
 * create maps width 0 to the shared EMPTY_BORDER and negative or 255 widths to the shared
 * DEFAULT_BORDER. Equality compares all three fields, and a null color equals only another null
 * color.
 */
package com.lanrobex.ooxml;

/**
 * A border.
 */
public final class BorderValue extends PropertyValue {

    /**
     * Both shared borders keep spacing 4 and a null color; isDefault matches width 255 with
     * spacing 4.
     */
    public final static BorderValue DEFAULT_BORDER = new BorderValue(255);

    public final static BorderValue EMPTY_BORDER = new BorderValue(0);

    protected int width;

    protected int spacing;

    protected Color5 color;

    private BorderValue(int width) {

        this.width = width;
        this.spacing = 4;

    }

    /**
     * A width outside 0 to 26 leaves width 0 and spacing 4 with no color, and the given spacing
     * and color are ignored. For example, create(30, 2, c) is not 0, negative or 255, so it
     * reaches here and yields Border(0, 4, ).
     */
    private BorderValue(int width, int spacing, Color5 color) {

        this.width = 0;
        this.spacing = 4;

        if (width < 0 || width > 26) {
            return;
        }

        this.width = width;
        this.spacing = spacing;
        this.color = color;
    }

    public static BorderValue create(int width, int spacing, Color5 color) {
        if (width == 0) {
            return BorderValue.EMPTY_BORDER;
        }

        if (width < 0 || width == 255) {
            return BorderValue.DEFAULT_BORDER;
        }

        return new BorderValue(width, spacing, color);

    }

    public final boolean isDefault() {
        return 255 == width && 4 == spacing;
    }

    @Override
    public final boolean isEqualTo(PropertyValue o) {

        return o instanceof BorderValue ? this.width == ((BorderValue) o).width
                && this.spacing == ((BorderValue) o).spacing
                && (this.color == null ? ((BorderValue) o).color == null
                        : this.color.isEqualTo(((BorderValue) o).color))
                : false;

    }

    public final int getWidth() {
        return width;
    }

    public final Color5 getColor() {
        return color;
    }

    public final int getSpacing() {
        return spacing;
    }

    @Override
    public final String toString() {
        return color != null ? "Border(" + width + ", " + spacing + ", "
                + color.toString() + ")" : "Border(" + width + ", " + spacing
                + ", )";
    }
}
