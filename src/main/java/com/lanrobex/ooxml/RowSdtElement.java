package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Same slots as BlockSdtElement, except extentProps takes SdtContentCellElement. The last child of each
 * type wins, and children() exposes the full sequence, including unmatched children.
 */
@NotThreadSafe
public class RowSdtElement extends ModelElement {
    public SdtPropertiesElement drawingProps;
    public SdtEndProperties wrapProps;
    public SdtContentCellElement extentProps;
    @Nonnull
    private List<ModelElement> children;

    public RowSdtElement() {
        children = new LinkedList<ModelElement>();
    }

    public final Iterator<ModelElement> children() {
        return this.children.iterator();
    }

    public final void addChild(ModelElement child) {
        this.children.add(child);
        if (SdtPropertiesElement.class.isInstance(child)) {
            this.drawingProps = (SdtPropertiesElement) child;
        } else if (SdtEndProperties.class.isInstance(child)) {
            this.wrapProps = (SdtEndProperties) child;
        } else if (SdtContentCellElement.class.isInstance(child)) {
            this.extentProps = (SdtContentCellElement) child;
        }
    }
}
