/*
 * Holds a math bar element: its property set and the base node it applies to. The position is read
 * from the properties under pos and falls back to AxisSpec of BorderSide.bot when that key is
 * absent.
 */
package com.lanrobex.ooxml;

public class BarAtom extends Atom {
    private ElementProps properties;
    private CellNode base;

    public BarAtom() {
    }
    
    public BarAtom(ElementProps properties, CellNode base) {
        this.properties = properties;
        this.base = base;
    }

    public final ElementProps getProperties() {
        return properties;
    }

    public final AxisSpec getPos() {
        Property prop = getProperty(properties.values, "pos");
        if (prop != null) {
            return (AxisSpec) prop;
        } else {
            return AxisSpec.of(BorderSide.bot);
        }
    }

    public final CellNode getBase() {
        return base;
    }
}
