/*
 * Extends a style reference with a numbering id (-1 when unset) and a numbering property set. Both
 * are remapped, along with the inherited style data, when written to an IndexRemapper.
 */
package com.lanrobex.ooxml;

public class ListRef extends StyleRef {

    public int numId;

    public PropertySet numbering;

    public ListRef() {
        this.numId = -1;
    }

    public final int getNumId() {
        return this.numId;
    }

    public final PropertySet getNumbering() {
        return this.numbering;
    }

    @Override
    public final int getKind() {
        return 1;
    }

    @Override
    public final void writeTo(IndexRemapper styleSheet) {
        super.writeTo(styleSheet);
        // The -1 marker is kept as is, so an unset id is never passed to remapNumbering.
        if (numId != -1) {
            this.numId = styleSheet.remapNumbering(this.numId);
        }
        styleSheet.remapParagraph(this.numbering);
    }

    public final void setNumId(int numId) {
        this.numId = numId;
    }

    public final void setNumbering(PropertySet numbering) {
        this.numbering = numbering;
    }
}
