/*
 * Routes an sRGB color's nested transforms by type, and by the child's name for three shared
 * types. TintShadeAlphaElement covers tint, shade and alpha. ColorTransformEntry covers alphaMod
 * and hueMod. ColorTransformValue covers fifteen sat, lum, red, green and blue variants.
 * children() replays the list for callers that need every transform in order, including repeats
 * and unmatched ones that no field holds. addChild never sets value.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Holds an sRGB color's child transforms. Every child is kept in the list in arrival order, and
 * each recognized one is also exposed through a typed field. The fields and the list are changed
 * without locking.
 */
@NotThreadSafe
public class SrgbColorElement extends ModelElement {

    @Nonnull
    public String value;

    public TintShadeAlphaElement tint;

    public TintShadeAlphaElement shade;

    public ComplementTransform comp;

    public InverseTransform inv;

    public GrayTransform gray;

    public TintShadeAlphaElement alpha;

    public AlphaOffsetTransform alphaOff;

    public ColorTransformEntry alphaMod;

    public HueTransform hue;

    public HueOffsetTransform hueOff;

    public ColorTransformEntry hueMod;

    public ColorTransformValue sat;

    public ColorTransformValue satOff;

    public ColorTransformValue satMod;

    public ColorTransformValue lum;

    public ColorTransformValue lumOff;

    public ColorTransformValue lumMod;

    public ColorTransformValue red;

    public ColorTransformValue redOff;

    public ColorTransformValue redMod;

    public ColorTransformValue green;

    public ColorTransformValue greenOff;

    public ColorTransformValue greenMod;

    public ColorTransformValue blue;

    public ColorTransformValue blueOff;

    public ColorTransformValue blueMod;

    public GammaTransform gamma;

    public InverseGammaTransform invGamma;

    /**
     * Gets the child before any field is set, so unmatched and overwritten children are still
     * reachable through children().
     */
    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /**
     * Gives out the list's own iterator rather than a copy. Its remove takes a child out of the
     * list but not out of any field. Calling addChild mid-walk makes the iterator throw
     * ConcurrentModificationException on its next step.
     */
    public final Iterator<ModelElement> children() {
        return elements.iterator();
    }

    /**
     * The first isInstance test that passes picks the branch. If one of these types extends
     * another, the earlier branch takes the instance. A null child passes no test and is only
     * appended. For the shared types, name must be non-null because equals is called on it.
     */
    public final void addChild(ModelElement child) {
        elements.add(child);
        if (TintShadeAlphaElement.class.isInstance(child)) {
            TintShadeAlphaElement ctv = (TintShadeAlphaElement) child;
            // Exact, case-sensitive match: "Alpha" or "alphaOff" sets none of the three fields,
            // and the child stays in the list only.
            if (ctv.name.equals("tint")) {
                tint = ctv;
                return;
            }
            if (ctv.name.equals("shade")) {
                shade = ctv;
                return;
            }
            if (ctv.name.equals("alpha")) {
                alpha = ctv;
                return;
            }
        } else if (ComplementTransform.class.isInstance(child)) {
            ComplementTransform ctv = (ComplementTransform) child;
            comp = ctv;
            return;
        } else if (InverseTransform.class.isInstance(child)) {
            InverseTransform ctv = (InverseTransform) child;
            inv = ctv;
            return;
        } else if (GrayTransform.class.isInstance(child)) {
            GrayTransform ctv = (GrayTransform) child;
            gray = ctv;
            return;
        } else if (AlphaOffsetTransform.class.isInstance(child)) {
            AlphaOffsetTransform ctv = (AlphaOffsetTransform) child;
            alphaOff = ctv;
            return;
        } else if (ColorTransformEntry.class.isInstance(child)) {
            // Only two names are mapped. A ColorTransformEntry with any other name changes no
            // field, and alphaOff is never filled from this branch.
            ColorTransformEntry ctv = (ColorTransformEntry) child;
            if (ctv.name.equals("alphaMod")) {
                alphaMod = ctv;
                return;
            }
            if (ctv.name.equals("hueMod")) {
                hueMod = ctv;
                return;
            }
        } else if (HueTransform.class.isInstance(child)) {
            HueTransform ctv = (HueTransform) child;
            hue = ctv;
            return;
        } else if (HueOffsetTransform.class.isInstance(child)) {
            HueOffsetTransform ctv = (HueOffsetTransform) child;
            hueOff = ctv;
            return;
        } else if (ColorTransformValue.class.isInstance(child)) {
            // Worked case: a child named "redOff" fails sat, satOff, satMod, lum, lumOff, lumMod
            // and red, then sets redOff on the eighth check. "redMod" needs one more check. Names
            // outside the fifteen leave every field unchanged.
            ColorTransformValue ctv = (ColorTransformValue) child;
            if (ctv.name.equals("sat")) {
                sat = ctv;
                return;
            }
            if (ctv.name.equals("satOff")) {
                satOff = ctv;
                return;
            }
            if (ctv.name.equals("satMod")) {
                satMod = ctv;
                return;
            }
            if (ctv.name.equals("lum")) {
                lum = ctv;
                return;
            }
            if (ctv.name.equals("lumOff")) {
                lumOff = ctv;
                return;
            }
            if (ctv.name.equals("lumMod")) {
                lumMod = ctv;
                return;
            }
            if (ctv.name.equals("red")) {
                red = ctv;
                return;
            }
            if (ctv.name.equals("redOff")) {
                redOff = ctv;
                return;
            }
            if (ctv.name.equals("redMod")) {
                redMod = ctv;
                return;
            }
            if (ctv.name.equals("green")) {
                green = ctv;
                return;
            }
            if (ctv.name.equals("greenOff")) {
                greenOff = ctv;
                return;
            }
            if (ctv.name.equals("greenMod")) {
                greenMod = ctv;
                return;
            }
            if (ctv.name.equals("blue")) {
                blue = ctv;
                return;
            }
            if (ctv.name.equals("blueOff")) {
                blueOff = ctv;
                return;
            }
            if (ctv.name.equals("blueMod")) {
                blueMod = ctv;
                return;
            }
        } else if (GammaTransform.class.isInstance(child)) {
            GammaTransform ctv = (GammaTransform) child;
            gamma = ctv;
            return;
        } else if (InverseGammaTransform.class.isInstance(child)) {
            InverseGammaTransform ctv = (InverseGammaTransform) child;
            invGamma = ctv;
        }
    }
}
