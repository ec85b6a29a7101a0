/*
 * Holds a numbering property set for a style entry and reads its id from that set on demand. The
 * set is remapped when the entry is written to an IndexRemapper.
 */
package com.lanrobex.ooxml;

public class NumberingRef extends StyleEntry {

    private PropertySet numbering;

    public final int getNumId() {
        // Property 209 supplies the id, with -1 passed as getInt's fallback argument; with no
        // numbering set, -1 is returned directly.
        return this.numbering != null ? this.numbering.getInt(209, -1) : -1;
    }

    public final PropertySet getNumbering() {
        return this.numbering;
    }

    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final void writeTo(IndexRemapper styleSheet) {
        super.writeTo(styleSheet);
        styleSheet.remapParagraph(this.numbering);
    }

    public final void setNumbering(PropertySet numbering) {
        this.numbering = numbering;
    }
}
