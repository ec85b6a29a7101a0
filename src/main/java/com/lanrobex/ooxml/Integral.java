/*
 * Integral node holding its property set and the lower limit, upper limit and integrand nodes. The
 * getters read optional properties from base and substitute a default when one is absent.
 */
package com.lanrobex.ooxml;

public class Integral extends Atom {

    private ElementProps base;
    private CellNode lower;
    private CellNode upper;
    private CellNode integrand;

    public Integral() {
    }

    public Integral(ElementProps base, CellNode lower, CellNode upper, CellNode integrand) {
        super();
        this.base = base;
        this.lower = lower;
        this.upper = upper;
        this.integrand = integrand;
    }

    public final ElementProps getBase() {
        return base;
    }

    /**
     * With no "chr" property the character is U+222B, the integral sign.
     */
    public final Char getChar() {
        Property t = getProperty(base.properties, "chr");
        return t != null ? (Char) t : Char.of("\u222B");
    }

    /**
     * Unlike the other property getters this has no default: an absent "limLoc" gives null.
     */
    public final AxisSpec getLimits() {
        Property t = getProperty(base.properties, "limLoc");
        return t != null ? (AxisSpec) t : null;
    }

    /**
     * An absent "subHide" here, or "supHide" below, reads as BooleanFlag.FALSE.
     */
    public final BooleanFlag getSubHide() {
        Property t = getProperty(base.properties, "subHide");
        return t != null ? (BooleanFlag) t : BooleanFlag.FALSE;
    }

    public final BooleanFlag getSupHide() {
        Property t = getProperty(base.properties, "supHide");
        return t != null ? (BooleanFlag) t : BooleanFlag.FALSE;
    }

    public final CellNode getLower() {
        return lower;
    }

    public final CellNode getUpper() {
        return upper;
    }

    public final CellNode getIntegrand() {
        return integrand;
    }
}
