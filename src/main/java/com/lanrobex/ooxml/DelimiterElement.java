/*
 * Holds a delimiter element: a property set and an ordered list of child nodes. The three
 * character getters read begChr, sepChr and endChr from the properties and fall back to "(", "|"
 * and ")" when a key is absent.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class DelimiterElement extends Atom {
    private ElementProps properties;
    /**
     * The no-argument constructor leaves this as an empty list. The other constructor stores the
     * caller's list itself, and getElements hands out that same list.
     */
    private List<CellNode> elements = new ArrayList<>();

    public DelimiterElement() {
    }
    
    public DelimiterElement(ElementProps properties, List<CellNode> elements) {
        this.properties = properties;
        this.elements = elements;
    }

    public final ElementProps getProperties() {
        return properties;
    }

    public final Char getBegChr() {
        Property prop = getProperty(properties.values, "begChr");
        if (prop != null) {
            return (Char) prop;
        } else {
            return Char.of("(");
        }
    }

    public final Char getSepChr() {
        Property prop = getProperty(properties.values, "sepChr");
        if (prop != null) {
            return (Char) prop;
        } else {
            return Char.of("|");
        }
    }

    public final Char getEndChr() {
        Property prop = getProperty(properties.values, "endChr");
        if (prop != null) {
            return (Char) prop;
        } else {
            return Char.of(")");
        }
    }

    public final List<CellNode> getElements() {
        return elements;
    }
}
