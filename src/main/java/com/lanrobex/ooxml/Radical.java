/*
 * Radical node holding its property set, the radicand and the degree node.
 */
package com.lanrobex.ooxml;

public class Radical extends Atom {

    private ElementProps base;
    private CellNode radicand;
    private CellNode degree;

    public Radical() {
    }

    public Radical(ElementProps base, CellNode radicand, CellNode degree) {
        super();
        this.base = base;
        this.radicand = radicand;
        this.degree = degree;
    }

    public final ElementProps getBase() {
        return base;
    }

    /**
     * An absent "degHide" property reads as BooleanFlag.FALSE; a present one is cast to
     * BooleanFlag.
     */
    public final BooleanFlag getDegHide() {
        Property t = getProperty(base.properties, "degHide");
        return t != null ? (BooleanFlag) t : BooleanFlag.FALSE;
    }

    public final CellNode getRadicand() {
        return radicand;
    }

    public final CellNode getDegree() {
        return degree;
    }
}
