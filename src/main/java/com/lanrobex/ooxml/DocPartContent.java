package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class DocPartContent extends ModelElement
{
    @Nonnull
    private List<ModelElement> children;

    public StringValElement galleryDocPart;
    public StringValElement categoryDocPart;
    public DocPart docPart;

    public DocPartContent()
    {
        children = new LinkedList<>();
    }

    public final void addChild(ModelElement child)
    {
        children.add(child);

        if (StringValElement.class.isInstance(child))
        {
            StringValElement formProperty = (StringValElement) child;
            // Only docPartGallery and docPartCategory reach a field. Any other StringValElement stays
            // only in children. A repeated name or DocPart replaces the earlier field value.
            if(formProperty.name.equals("docPartGallery"))
            {
                galleryDocPart = formProperty;
            }
            else if(formProperty.name.equals("docPartCategory"))
            {
                categoryDocPart = formProperty;
            }
        }
        else if (DocPart.class.isInstance(child))
        {
            docPart = (DocPart) child;
        }
    }

}
