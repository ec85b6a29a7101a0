/*
 * Accent node that keeps its property set and its content node; the accent character is read from
 * the "chr" property of base.
 */
package com.lanrobex.ooxml;

public class Accent extends Atom {

    private ElementProps base;
    private CellNode chr;

    public Accent() {
        super();
    }

    public Accent(ElementProps base, CellNode chr) {
        super();
        this.base = base;
        this.chr = chr;
    }

    public final ElementProps getBase() {
        return base;
    }

    /**
     * When base has no "chr" property this falls back to U+0302, the combining circumflex.
     */
    public final Char getChar() {
        Property p = getProperty(base.properties, "chr");
        if(p == null) {
            return Char.of("\u0302");
        } else {
            return (Char) p;
        }
    }

    public final CellNode getAccent() {
        return chr;
    }
}
