/*
 * Reads list settings from a ListProperties map by integer key, and each getter returns null when
 * the map has no entry for its key. Key 2101 holds an AxisSpec whose value is cast to a
 * placeholder type, and key 2103 holds an IntProperty that gives a start number.
 */
package com.lanrobex.ooxml;

import javax.annotation.CheckForNull;

public final class ListPropertiesGetter {

    private ListProperties textProperties;

    public ListPropertiesGetter(ListProperties chartProperties) {
        this.textProperties = chartProperties;
    }

    @CheckForNull
    public final Placeholder.PlaceholderType getListFormat() {
        Placeholder.PlaceholderType value = null;
        AxisSpec property = (AxisSpec) this.textProperties.get(2101);
        if (property != null) {
            value = (Placeholder.PlaceholderType) property.getValue();
        }
        return value;
    }
    
    @CheckForNull
    public final Placeholder.PlaceholderType getPlaceholderType() {
        // Reads the same key 2101 as getListFormat, so both methods return the same value.
        AxisSpec property = (AxisSpec) this.textProperties.get(2101);
        return property == null ? null : (Placeholder.PlaceholderType) property.getValue();
    }

    @CheckForNull
    public final Integer getStartNumber() {
        Integer number = null;
        IntProperty property = (IntProperty) this.textProperties.get(2103);
        if (property != null) {
            number = property.getValue();
        }
        return number;
    }
}
