/*
 * Holds one ruby run as a properties slot plus two RubyText slots picked by name, and a repeated
 * child replaces the earlier one in its slot.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class RubyRun extends ModelElement {
    public RubyPropertiesElement rubyProps;
    public RubyText rtPart;
    public RubyText rubyBasePart;
    @Nonnull
    private List<ModelElement> children;

    public RubyRun() {
        children = new LinkedList<ModelElement>();
    }


    public final void addChild(ModelElement child) {
        this.children.add(child);
        if (RubyPropertiesElement.class.isInstance(child)) {
            this.rubyProps = (RubyPropertiesElement) child;
        } else if (RubyText.class.isInstance(child)) {
            // A RubyText whose name is neither rt nor rubyBase fills no slot and is kept only in
            // children.
            RubyText rubyText = (RubyText) child;
            if (rubyText.name.equals("rt")) {
                this.rtPart = rubyText;
            } else if (rubyText.name.equals("rubyBase")) {
                this.rubyBasePart = rubyText;
            }
        }
    }
}
