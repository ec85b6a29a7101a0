/*
 * Holds a node's children in order and keeps one direct reference per recognised type, set by
 * addChild; a later child of the same type replaces the earlier reference, while every child stays
 * in the ordered list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtDateElement extends ModelElement
{
    @Nonnull
    private List<ModelElement> children;


    @Nullable
    public String text;

    public StringValElement header;

    public LanguageIdElement footer;

    public StoreMappedDataAs numbering;

    public Properties	properties;

    public SdtDateElement()
    {
        children = new LinkedList<>();
    }

    public final void addChild(ModelElement child)
    {
        children.add(child);

        // The first matching class wins, so an object of two tested types sets only the earlier
        // field, and a null child sets none.
        if (StringValElement.class.isInstance(child))
        {
            header = (StringValElement) child;
        }
        else if (LanguageIdElement.class.isInstance(child))
        {
            footer = (LanguageIdElement) child;
        }
        else if (StoreMappedDataAs.class.isInstance(child))
        {
            numbering = (StoreMappedDataAs) child;
        }
        else if (Properties.class.isInstance(child))
        {
            properties = (Properties) child;
        }
    }
}
