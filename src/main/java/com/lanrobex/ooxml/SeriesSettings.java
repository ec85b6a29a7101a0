/*
 * Holds the display settings of one chart series: line and fill colors with flags that tell
 * whether they were set explicitly, an order, a smoothing flag, three TextStyle blocks filled from
 * CellRangeRecord data, and sparse per-point color and value lists indexed by point number.
 * SheetChart creates one per series and forwards its series-level setters to the current one. The
 * point lists are created on first write and grow with placeholder entries so that any index can
 * be written out of order.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

public final class SeriesSettings {
    protected int color;
    protected int order;
    protected boolean smooth;
    protected boolean autoColor;
    protected boolean autoFillColor;
    protected TextStyle labelStyle;
    protected ArrayList<ColorEntry> pointFormats;
    protected int fillColor;
    protected String name;
    protected TextStyle headerStyle;
    protected TextStyle valueStyle;
    protected ArrayList<ValueEntry> valueEntries;
    
    /**
     * Colors start as opaque black (ARGB 0xff000000) with both auto flags true. The point lists
     * stay null until a point is written, so the counts read 0.
     */
    public SeriesSettings() {
        this.color = 0xff000000;
        this.order = 0;
        this.smooth = false;
        this.autoColor = true;
        this.autoFillColor = true;
        this.labelStyle = new TextStyle();
        this.pointFormats = null;
        this.fillColor = 0xff000000;
        this.name = null;
        this.headerStyle = new TextStyle();
        this.valueStyle = new TextStyle();
        this.valueEntries = null;
    }
    
    /**
     * Pads the list with blank entries up to index, then either appends the new entry or
     * overwrites the existing one. On an empty list, index 2 adds two blanks and then a valid
     * entry at position 2; with three entries, index 0 only updates entry 0.
     */
    public final void setPointColor(final int index, final int color) {
        if (index >= 0 && this.pointFormats == null) {
            this.pointFormats = new ArrayList<ColorEntry>();
        }
        int size;
        // After this loop, size equals index unless index was already inside the list, in which
        // case the loop did not run and size is still the list length.
        for (size = this.pointFormats.size(); size < index; ++size) {
            final ColorEntry entry = new ColorEntry();
            this.pointFormats.add(entry);
        }
        if (size != index) {
            if (index < size) {
                final ColorEntry entry = this.pointFormats.get(index);
                entry.color = color;
                entry.valid = true;
            }
            return;
        }
        final ColorEntry entry = new ColorEntry();
        entry.color = color;
        entry.valid = true;
        this.pointFormats.add(entry);
    }
    
    /**
     * Uses the same pad-then-append-or-overwrite scheme as setPointColor, on the value list.
     */
    public final void setPointValue(final int index, final double value) {
        if (index >= 0 && this.valueEntries == null) {
            this.valueEntries = new ArrayList<ValueEntry>();
        }
        int size;
        for (size = this.valueEntries.size(); size < index; ++size) {
            final ValueEntry entry = new ValueEntry();
            this.valueEntries.add(entry);
        }
        if (size != index) {
            if (index < size) {
                final ValueEntry entry = this.valueEntries.get(index);
                entry.value = value;
                entry.valid = true;
            }
            return;
        }
        final ValueEntry entry = new ValueEntry();
        entry.value = value;
        entry.valid = true;
        this.valueEntries.add(entry);
    }
    
    final public int getColor() {
        return this.color;
    }
    
    final public int getLabelColor() {
        return this.labelStyle.color;
    }
    
    final public int getLabelSize() {
        return this.labelStyle.size;
    }
    
    final public int getLabelStyle() {
        return this.labelStyle.style;
    }
    
    final public int getLabelFont() {
        return this.labelStyle.font;
    }
    
    final public int getLabelAlign() {
        return this.labelStyle.align;
    }
    
    final public int getFillColorValue() {
        return this.fillColor;
    }
    
    /**
     * The count includes the placeholder entries added by padding, so it is the highest written
     * index plus one.
     */
    final public int getPointCount() {
        if (this.pointFormats == null) {
            return 0;
        }
        return this.pointFormats.size();
    }
    
    final public int getHeaderColor() {
        return this.valueStyle.color;
    }
    
    final public int getHeaderSize() {
        return this.valueStyle.size;
    }
    
    final public int getValueColor() {
        return this.valueStyle.style;
    }
    
    final public int getValueSize() {
        return this.valueStyle.font;
    }
    
    final public int getValueStyle() {
        return this.valueStyle.align;
    }
    
    final public int getValueCount() {
        if (this.valueEntries == null) {
            return 0;
        }
        return this.valueEntries.size();
    }
    
    final public boolean isAutoColor() {
        return this.autoColor;
    }
    
    final public boolean hasLabelFormat() {
        return this.labelStyle.isSet();
    }
    
    final public boolean isSmooth() {
        return this.smooth;
    }
    
    final public boolean hasValueFormat() {
        return this.valueStyle.isSet();
    }
    
    final public String getName() {
        return this.name;
    }
    
    /**
     * Returns 0 for a missing list, an out-of-range index, or an entry not marked valid.
     */
    final public int getPointColor(final int index) {
        if (this.pointFormats != null && index >= 0 && index < this.pointFormats.size()) {
            final ColorEntry entry = this.pointFormats.get(index);
            if (entry.valid) {
                return entry.color;
            }
        }
        return 0;
    }
    
    /**
     * Returns 0.0 only when the list is absent or the index is out of range; any entry inside the
     * range gives its stored value.
     */
    final public double getPointValue(final int index) {
        if (this.valueEntries != null && index >= 0 && index < this.valueEntries.size()) {
            final ValueEntry entry = this.valueEntries.get(index);
            if (entry != null) {
                return entry.value;
            }
        }
        return 0.0;
    }
    
    /**
     * An explicit color turns off automatic coloring for this series.
     */
    public final void setColor(final int color) {
        this.color = color;
        this.autoColor = false;
    }
    
    public final void setOrder(final int order) {
        this.order = order;
    }
    
    public final void setLabelFormat(final CellRangeRecord rec) {
        this.labelStyle.setFrom(rec);
    }
    
    /**
     * Likewise turns off automatic fill coloring.
     */
    public final void setFillColor(final int color) {
        this.fillColor = color;
        this.autoFillColor = false;
    }
    
    public final void setSmooth(final boolean smooth) {
        this.smooth = smooth;
    }
    
    /**
     * null clears the name; otherwise a new copy of the text is kept.
     */
    public final void setName(final String text) {
        this.name = null;
        if (text != null) {
            this.name = new String(text);
        }
    }
    
    public final void setHeaderFormat(final CellRangeRecord rec) {
        this.headerStyle.setFrom(rec);
    }
    
    public final void setValueFormat(final CellRangeRecord rec) {
        this.valueStyle.setFrom(rec);
    }
}
