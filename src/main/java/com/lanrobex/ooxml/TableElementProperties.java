/*
 * Holds the properties for one position of a table tree: optional cell, row and table property
 * sets, plus a merge count and a grid span. TableStructureBuilder fills these records as cells,
 * rows and tables close. getProperties, hasProperties and isInherited dispatch on PropertyType and
 * reject any type other than the three table kinds. copy duplicates each non-null property set
 * through its own copy method.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

import javax.annotation.Nullable;

public final class TableElementProperties implements Serializable,
        Cloneable {
    public PropertySet cellProperties;
    public PropertySet tableProperties;
    public PropertySet tableRowProperties;
    /**
     * A positive mergeCount takes precedence over gridSpan in getSpan.
     */
    public int mergeCount;
    public int gridSpan;

    public TableElementProperties() {
        super();
        mergeCount = 0;
        gridSpan = 0;
        cellProperties = null;
        tableRowProperties = null;
        tableProperties = null;
    }

    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    protected final TableElementProperties copy() {
        TableElementProperties p = new TableElementProperties();
        p.mergeCount = mergeCount;
        p.gridSpan = gridSpan;
        if ( cellProperties != null ) {
            p.cellProperties = cellProperties.copy();
        }
        if ( tableRowProperties != null ) {
            p.tableRowProperties = tableRowProperties.copy();
        }
        if ( tableProperties != null ) {
            p.tableProperties = tableProperties.copy();
        }
        return p;
    }

    public final void setMergeCount(final int newMergeCount) {
        mergeCount = newMergeCount;
    }

    /**
     * Preconditions.checkState is called with tableProperties == null, so an entry that already
     * holds table properties is refused. The method then returns mergeCount when it is above zero
     * and gridSpan otherwise. For example, mergeCount 0 with gridSpan 3 gives 3, and mergeCount 2
     * gives 2.
     */
    public final int getSpan() {
        Preconditions.checkState(tableProperties == null);
        if (mergeCount > 0) {
            return mergeCount;
        } else {
            return gridSpan;
        }
    }

    @Nullable
    public final PropertySet getProperties(final PropertyType type) {
        if (type == PropertyType.cellProperties) {
            return this.cellProperties;
        }
        if (type == PropertyType.tableRowProperties) {
            return this.tableRowProperties;
        }
        if (type != PropertyType.tableProperties) {
            throw new IllegalArgumentException("Not a table element.");
        }
        return this.tableProperties;
    }

    /**
     * Cells count as inherited when no table properties are set here. Rows count as inherited when
     * mergeCount is positive, or when row properties are present without table properties. Tables
     * count as inherited only when mergeCount is positive. Unlike the other two dispatchers, this
     * one throws IllegalStateException for any other type.
     */
    public final boolean isInherited(final PropertyType type) {
        if (type == PropertyType.cellProperties) {
            return this.tableProperties == null;
        }
        if (type == PropertyType.tableRowProperties) {
            return this.mergeCount > 0 || this.tableRowProperties != null
                    && this.tableProperties == null;
        }
        if (type != PropertyType.tableProperties) {
            throw new IllegalStateException("Not a table element.");
        }
        return this.mergeCount > 0;
    }

    public final boolean hasProperties(final PropertyType type) {
        if (type == PropertyType.cellProperties) {
            return this.cellProperties != null;
        }
        if (type == PropertyType.tableRowProperties) {
            return this.tableRowProperties != null;
        }
        if (type != PropertyType.tableProperties) {
            throw new IllegalArgumentException("Not a table element.");
        }
        return this.tableProperties != null;
    }
}
