/*
 * Holds a group-character element: a property set and the base node it groups. getChr falls back
 * to U+0302 when chr is absent. getPos and getVertJc return null in that case instead, so callers
 * of those two must handle a missing value.
 */
package com.lanrobex.ooxml;

public class GroupCharAtom extends Atom {
    private ElementProps properties;
    private CellNode base;

    public GroupCharAtom() {
    }
    
    public GroupCharAtom(ElementProps properties, CellNode base) {
        this.properties = properties;
        this.base = base;
    }

    public final ElementProps getProperties() {
        return properties;
    }

    public final Char getChr() {
        Property prop = getProperty(properties.values, "chr");
        if (prop != null) {
            return (Char) prop;
        } else {
            return Char.of("\u0302");
        }
    }

    /**
     * The stored value goes through a raw AxisSpec cast, so its type argument is not checked at
     * runtime.
     */
    public final AxisSpec<BorderSide> getPos() {
        Property prop = getProperty(properties.values, "pos");
        if (prop != null) {
            return (AxisSpec) prop;
        }
        return null;
    }

    public final AxisSpec<BorderSide> getVertJc() {
        Property prop = getProperty(properties.values, "vertJc");
        if (prop != null) {
            return (AxisSpec) prop;
        }
        return null;
    }

    public final CellNode getBase() {
        return base;
    }
}
