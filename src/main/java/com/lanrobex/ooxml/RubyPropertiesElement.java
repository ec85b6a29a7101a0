/*
 * Holds the properties of a ruby run as single-valued slots, each replaced by the latest matching
 * child, while every child, repeated or unmatched, is also appended to a private ordered list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RubyPropertiesElement extends ModelElement {
    public RubyAlignElement rubyText;
    public HalfPointElement hps;
    public HalfPointElement hpsRaise;
    public HalfPointElement hpsBaseText;
    public LanguageIdElement rubyAlign;
    public DocPart rubyFont;
    @Nonnull
    private List<ModelElement> children;

    public RubyPropertiesElement() {
        children = new LinkedList<ModelElement>();
    }


    public final void addChild(ModelElement child) {
        this.children.add(child);
        if (RubyAlignElement.class.isInstance(child)) {
            this.rubyText = (RubyAlignElement) child;
        } else if (HalfPointElement.class.isInstance(child)) {
            // The three HalfPointElement slots share one type and are picked by exact name. Any
            // other name, or a differently cased one, fills no slot.
            HalfPointElement formField = (HalfPointElement) child;
            if (formField.name.equals("hps")) {
                this.hps = formField;
            } else if (formField.name.equals("hpsRaise")) {
                this.hpsRaise = formField;
            } else if (formField.name.equals("hpsBaseText")) {
                this.hpsBaseText = formField;
            }
        } else if (LanguageIdElement.class.isInstance(child)) {
            this.rubyAlign = (LanguageIdElement) child;
        } else if (DocPart.class.isInstance(child)) {
            this.rubyFont = (DocPart) child;
        }
    }
}
