/*
 * Holds a style id (-1 when unset) and a style property set. writeTo remaps both through the given
 * IndexRemapper after the base class's writeTo.
 */
package com.lanrobex.ooxml;

public class StyleRef extends StyleEntry {

    int styleId;

    public StyleRef() {
        this.styleId = -1;
    }

    public final int getStyleId() {
        return this.styleId;
    }

    public PropertySet style;

    public final PropertySet getStyle() {
        return this.style;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public void writeTo(IndexRemapper styleSheet) {
        super.writeTo(styleSheet);
        // The id goes through remapNumbering, the same call ListRef uses for its list id, and -1
        // is left untouched.
        if (styleId != -1) {
            this.styleId = styleSheet.remapNumbering(this.styleId);
        }
        styleSheet.remapParagraph(this.style);
    }

    public final void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public final void setStyle(PropertySet style) {
        this.style = style;
    }
}
