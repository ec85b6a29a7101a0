/*
 * Gathers a scheme color's child transforms. Each child goes into a private list in arrival order
 * and is mirrored into a field chosen first by its runtime type and then, for the three shared
 * types, by its name string. children() lets callers replay the list in order, which the fields
 * cannot do because each field keeps only the latest match. addChild never sets value.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SchemeColorElement extends ModelElement {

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
     * The list is the only record of unmatched children and of earlier duplicates that were
     * overwritten in their fields.
     */
    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /**
     * Hands out the list's own iterator. Removing through it changes the list but not the fields,
     * and adding a child mid-walk makes the next step throw ConcurrentModificationException.
     */
    public final Iterator<ModelElement> children() {
        return elements.iterator();
    }

    /**
     * Each child is appended first, then the type tests run in order and the first match wins. A
     * null child passes no test and ends up only in the list. Shared types call equals on name, so
     * name must not be null.
     */
    public final void addChild(ModelElement child) {
        elements.add(child);
        if (TintShadeAlphaElement.class.isInstance(child)) {
            TintShadeAlphaElement ctv = (TintShadeAlphaElement) child;
            // TintShadeAlphaElement serves three fields. A name outside tint, shade and alpha
            // falls through, and the child is kept in the list alone.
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
            ColorTransformEntry ctv = (ColorTransformEntry) child;
            // Example: a ColorTransformEntry named "alphaOff" matches neither check, so no field
            // changes. alphaOff is filled only by an AlphaOffsetTransform.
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
            ColorTransformValue ctv = (ColorTransformValue) child;
            // Fifteen exact names are tried in turn. For "blue", the first twelve checks fail and
            // the thirteenth sets blue. "blueMod" goes on past blue and blueOff to the last check.
            // Any other name sets nothing.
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
