/*
 * Holds a bordered-box element: a property set plus the base node inside the box. Each hide getter
 * looks its key up in the properties through getProperty and falls back to BooleanFlag.FALSE, so
 * an absent key reads as not hidden.
 */
package com.lanrobex.ooxml;

public class BorderBoxElement extends Atom {
    private ElementProps properties;
    private CellNode base;

    public BorderBoxElement() {
    }
    
    public BorderBoxElement(ElementProps properties, CellNode base) {
        this.properties = properties;
        this.base = base;
    }

    public final ElementProps getProperties() {
        return properties;
    }

    /**
     * Precondition: properties must be set. The no-argument constructor leaves it null, so this
     * getter and the other hide getters would throw NullPointerException. A stored value that is
     * not a BooleanFlag fails the cast with ClassCastException.
     */
    public final BooleanFlag getHideTop() {
        Property prop = getProperty(properties.values, "hideTop");
        if (prop != null) {
            return (BooleanFlag) prop;
        } else {
            return BooleanFlag.FALSE;
        }
    }

    public final BooleanFlag getHideBot() {
        Property prop = getProperty(properties.values, "hideBot");
        if (prop != null) {
            return (BooleanFlag) prop;
        } else {
            return BooleanFlag.FALSE;
        }
    }

    public final BooleanFlag getHideLeft() {
        Property prop = getProperty(properties.values, "hideLeft");
        if (prop != null) {
            return (BooleanFlag) prop;
        } else {
            return BooleanFlag.FALSE;
        }
    }

    public final BooleanFlag getHideRight() {
        Property prop = getProperty(properties.values, "hideRight");
        if (prop != null) {
            return (BooleanFlag) prop;
        } else {
            return BooleanFlag.FALSE;
        }
    }

    public final CellNode getBase() {
        return base;
    }
}
