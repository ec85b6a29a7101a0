/*
 * Sorts a line's parsed child elements into typed fields. Each child given to addChild is appended
 * to a private list and, if its runtime type matches a tested class, also stored in that class's
 * field. Head and tail ends share the LineEnd type, so the child's name picks between them.
 * addChild never sets the scalar fields width, cap, compound and alignment.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class LineProps extends ModelElement {

    @Nullable
    public Long width;

    @Nullable
    public String cap;

    @Nullable
    public String compound;

    @Nullable
    public String alignment;

    public NoFillProps noFill;

    public SolidFillElement solidFill;

    public GradientFillElement gradientFill;

    public PatternFillElement patternFill;

    public PresetDash dash;

    public CustomDash customDash;

    public Round joinRound;

    public BevelJoinProps joinBevel;

    public Miter joinMiter;

    public LineEnd headEnd;

    public LineEnd tailEnd;

    public ExtensionList extensions;

    /**
     * Holds every child, including those no field claims. A repeated child therefore stays visible
     * here even after its field has been overwritten.
     */
    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    /**
     * The tests run in order and the first match wins, so if any tested type extends another, its
     * instances land in the earlier field. A null child fails every isInstance test and is only
     * appended to the list. A second PresetDash overwrites dash, and both stay in the list.
     */
    public final void addChild(ModelElement child) {
        elements.add(child);
        if (NoFillProps.class.isInstance(child)) {
            NoFillProps ctv = (NoFillProps) child;
            noFill = ctv;
            return;
        } else if (SolidFillElement.class.isInstance(child)) {
            SolidFillElement ctv = (SolidFillElement) child;
            solidFill = ctv;
            return;
        } else if (GradientFillElement.class.isInstance(child)) {
            GradientFillElement ctv = (GradientFillElement) child;
            gradientFill = ctv;
            return;
        } else if (PatternFillElement.class.isInstance(child)) {
            PatternFillElement ctv = (PatternFillElement) child;
            patternFill = ctv;
            return;
        } else if (PresetDash.class.isInstance(child)) {
            PresetDash ctv = (PresetDash) child;
            dash = ctv;
            return;
        } else if (CustomDash.class.isInstance(child)) {
            CustomDash ctv = (CustomDash) child;
            customDash = ctv;
            return;
        } else if (Round.class.isInstance(child)) {
            Round ctv = (Round) child;
            joinRound = ctv;
            return;
        } else if (BevelJoinProps.class.isInstance(child)) {
            BevelJoinProps ctv = (BevelJoinProps) child;
            joinBevel = ctv;
            return;
        } else if (Miter.class.isInstance(child)) {
            Miter ctv = (Miter) child;
            joinMiter = ctv;
            return;
        } else if (LineEnd.class.isInstance(child)) {
            // equals is called on name, so name must be non-null. Any name other than headEnd or
            // tailEnd, such as "end", sets neither field, and the child is kept only in the list.
            LineEnd ctv = (LineEnd) child;
            if (ctv.name.equals("headEnd")) {
                headEnd = ctv;
                return;
            }
            if (ctv.name.equals("tailEnd")) {
                tailEnd = ctv;
                return;
            }
        } else if (ExtensionList.class.isInstance(child)) {
            ExtensionList ctv = (ExtensionList) child;
            extensions = ctv;
        }
    }
}
