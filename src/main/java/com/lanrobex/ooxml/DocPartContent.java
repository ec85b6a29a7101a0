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

    public FormProperty galleryDocPart;
    public FormProperty categoryDocPart;
    public DocPart docPart;

    public DocPartContent()
    {
        children = new LinkedList<>();
    }

    public final void addChild(ModelElement child)
    {
        children.add(child);

        if (FormProperty.class.isInstance(child))
        {
            FormProperty formProperty = (FormProperty) child;
            // Only docPartGallery and docPartCategory reach a field. Any other FormProperty stays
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
