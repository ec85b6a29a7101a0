package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

/**
 * Holds a pattern preset name and its foreground and background colors.
 */
@NotThreadSafe
public class PatternFillElement extends ModelElement {

    @Nullable
    public String prst;

    public ColorChoiceElement fgColor;

    public ColorChoiceElement bgColor;

    @Nonnull
    private List<ModelElement> elements = new LinkedList<ModelElement>();

    public final void addChild(ModelElement child) {
        elements.add(child);
        // Both colors share one type and are matched by exact name. Any other name is only listed,
        // and a null name throws NullPointerException.
        if (ColorChoiceElement.class.isInstance(child)) {
            ColorChoiceElement ctv = (ColorChoiceElement) child;
            if (ctv.name.equals("fgClr")) {
                fgColor = ctv;
                return;
            }
            if (ctv.name.equals("bgClr")) {
                bgColor = ctv;
            }
        }
    }
}
