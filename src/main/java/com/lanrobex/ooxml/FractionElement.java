/*
 * Holds a fraction element: a property set with a numerator node and a denominator node. getType
 * reads the type key and, when it is absent, returns AxisSpec wrapping BarType.bar.
 */
package com.lanrobex.ooxml;

public class FractionElement extends Atom {
    private ElementProps properties;
    private CellNode numerator;
    private CellNode denominator;

    public FractionElement() {
    }
    
    public FractionElement(ElementProps properties, CellNode numerator, CellNode denominator) {
        this.properties = properties;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public final ElementProps getProperties() {
        return properties;
    }

    /**
     * A value stored under type that is not an AxisSpec fails the cast with ClassCastException. A
     * null properties, as left by the no-argument constructor, throws NullPointerException.
     */
    public final AxisSpec getType() {
        Property prop = getProperty(properties.values, "type");
        if (prop != null) {
            return (AxisSpec) prop;
        } else {
            return AxisSpec.of(BarType.bar);
        }
    }

    public final CellNode getNumerator() {
        return numerator;
    }

    public final CellNode getDenominator() {
        return denominator;
    }
}
