package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Records which color form was given. Each child is listed in order and also set in the field for
 * its type. There is no locking.
 */
@NotThreadSafe
public class SolidFillElement extends ModelElement {

    public ScrgbColor scrgb;

    public SrgbColorElement schemeChild;

    public PresetColorChild presetChild;

    public SystemColorChild systemChild;

    public SchemeColorElement scheme2;

    public GammaElement gray;

    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /**
     * Returns a live iterator over every child. Adding during iteration causes
     * ConcurrentModificationException.
     */
    public final Iterator<ModelElement> children() {
        return elements.iterator();
    }

    /**
     * More than one color field can end up non-null if several color children are added. A repeat
     * of one kind overwrites its field, and a null child is only listed.
     */
    public final void addChild(ModelElement child) {
        elements.add(child);
        if (ScrgbColor.class.isInstance(child)) {
            ScrgbColor ctv = (ScrgbColor) child;
            scrgb = ctv;
            return;
        } else if (SrgbColorElement.class.isInstance(child)) {
            SrgbColorElement ctv = (SrgbColorElement) child;
            schemeChild = ctv;
            return;
        } else if (PresetColorChild.class.isInstance(child)) {
            PresetColorChild ctv = (PresetColorChild) child;
            presetChild = ctv;
            return;
        } else if (SystemColorChild.class.isInstance(child)) {
            SystemColorChild ctv = (SystemColorChild) child;
            systemChild = ctv;
            return;
        } else if (SchemeColorElement.class.isInstance(child)) {
            SchemeColorElement ctv = (SchemeColorElement) child;
            scheme2 = ctv;
            return;
        } else if (GammaElement.class.isInstance(child)) {
            GammaElement ctv = (GammaElement) child;
            gray = ctv;
        }
    }
}
