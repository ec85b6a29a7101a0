/*
 * Keeps a picture's locking and extension children: each child is appended to a private list and
 * the most recent of each kind is stored in its field. addChild never sets value.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class NonVisualPicPrProps extends ModelElement {

    @Nullable
    public String value;

    public PictureLocking picLocks;

    public ExtensionList extensions;

    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /**
     * Typed shortcut that takes the same path as addChild, so the locking object is both listed
     * and assigned.
     */
    public void add(PictureLocking picLocks) {
        addChild(picLocks);
    }

    public final void addChild(ModelElement child) {
        elements.add(child);
        if (PictureLocking.class.isInstance(child)) {
            PictureLocking ctv = (PictureLocking) child;
            picLocks = ctv;
            return;
        } else if (ExtensionList.class.isInstance(child)) {
            ExtensionList ctv = (ExtensionList) child;
            extensions = ctv;
        }
    }
}
