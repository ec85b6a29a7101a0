package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * A block-level w:sdt with three single-valued slots. A repeated child of the same type replaces the
 * stored one, and other types are kept only in children.
 */
@NotThreadSafe
public class BlockSdtElement extends ModelElement {
    public SdtPropertiesElement drawingProps;
    public SdtEndProperties wrapProps;
    public ParagraphContent extentProps;
    @Nonnull
    private List<ModelElement> children;

    public BlockSdtElement() {
        children = new LinkedList<ModelElement>();
    }


    public final void addChild(ModelElement child) {
        this.children.add(child);
        if (SdtPropertiesElement.class.isInstance(child)) {
            this.drawingProps = (SdtPropertiesElement) child;
        } else if (SdtEndProperties.class.isInstance(child)) {
            this.wrapProps = (SdtEndProperties) child;
        } else if (ParagraphContent.class.isInstance(child)) {
            this.extentProps = (ParagraphContent) child;
        }
    }
}
