/*
 * Looks up shape properties by numeric id, first in the wrapped defaults and then through the
 * parent chain, which the constructor starts at ShapeDefaults.DEFAULT_WRAPPER. The getters are
 * fixed-id wrappers over findProperty.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class PropertyContext {
    private ShapeDefaults defaults;

    public PropertyContext parent;

    public PropertyContext(@Nonnull ShapeDefaults defaults) {
        this.defaults = defaults;
        this.parent = ShapeDefaults.DEFAULT_WRAPPER;
    }

    /**
     * Unchecked cast to the caller's type: a property of another class fails with
     * ClassCastException where the result is assigned, and an id absent from the whole chain
     * returns null.
     */
    public <T extends Property> T findProperty(int pid) {
        Property ret = this.defaults.findProperty(pid);
        if (ret == null && this.parent != null) {
            ret = this.parent.findProperty(pid);
        }
        return (T) ret;
    }

    public final int getNumberKind() {
        LengthValue lengthProp = findProperty(1801);
        // Only a value with unit 2 passes; any other unit fails the argument check.
        Preconditions.checkArgument(lengthProp.getUnit() == 2);
        return lengthProp.getValue();
    }

    public final DashSpec getListDefinition() {
        return findProperty(1803);
    }

    public final Fill3 getListStyle() {
        return findProperty(1804);
    }


    public final LineStyles.JoinType getLevelAlignment() {
        // Ids 1811, 1812 and 1813 must resolve somewhere in the chain, since their results are
        // read without a null check.
        AxisSpec prop = findProperty(1811);
        return (LineStyles.JoinType) prop.getValue();
    }

    public final int getRestartLevel() {
        IntValue3 prop = findProperty(1812);
        return prop.getValue();
    }

    public final LineStyles.CapType getFollowCharacter() {
        AxisSpec prop = findProperty(1813);
        return (LineStyles.CapType) prop.getValue();
    }

}
