/*
 * Holds four inset widths and a body attribute list for shape text. The values are set through a
 * mutable Builder, and build copies each public field into a new instance, which then exposes them
 * only through getters. Left and right insets default to Width.of(2, 144L), top and bottom to
 * Width.of(2, 72L), in both the builder and the class.
 */
package com.lanrobex.ooxml;

public final class ShapeTextProperty extends PropertyValue {

    public static final class Builder {
        public Width leftInset = Width.of(2, 144L);
        public Width rightInset = Width.of(2, 144L);
        public Width topInset = Width.of(2, 72L);
        public Width bottomInset = Width.of(2, 72L);

        public RunAttributeList bodyProperties;

        public Builder() {
            super();
        }

        /**
         * References are assigned, not copied, so each built instance shares its Width and list
         * objects with the builder. Reassigning a builder field afterwards does not affect
         * instances already built.
         */
        public final ShapeTextProperty build() {
            ShapeTextProperty p = new ShapeTextProperty();
            p.leftInset = leftInset;
            p.rightInset = rightInset;
            p.topInset = topInset;
            p.bottomInset = bottomInset;
            p.bodyProperties = bodyProperties;
            return p;
        }
    }

    private Width leftInset = Width.of(2, 144L);
    private Width rightInset = Width.of(2, 144L);
    private Width topInset = Width.of(2, 72L);
    private Width bottomInset = Width.of(2, 72L);
    private RunAttributeList bodyProperties;

    /**
     * The constructor is protected and the class is final, so only code in this package, such as
     * Builder, can create instances.
     */
    protected ShapeTextProperty() {
        super();
    }

    public final Width getLeftInset() {
        return leftInset;
    }

    public final Width getRightInset() {
        return rightInset;
    }

    public final Width getTopInset() {
        return topInset;
    }

    public final Width getBottomInset() {
        return bottomInset;
    }

    public final RunAttributeList getBodyProperties() {
        return bodyProperties;
    }

    @Override
    public final boolean isEqualTo(final PropertyValue p) {
        return false;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this;
    }

    @Override
    public final String toString() {
        return "ShapeTextProperty";
    }

}
