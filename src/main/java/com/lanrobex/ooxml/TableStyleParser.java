/*
 * Reads the val attribute of a tblStyle element in init and passes the raw style id to the
 * listener. When val is missing, no call is made.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class TableStyleParser extends AttributeElementHandler
{

    public TableStyleParser(TableStyleListener context)
    {
        super("tblStyle");
        // Unlike the other parsers here, the listener is held strongly, and it must be non-null
        // whenever val is present.
        this.listener = context;
    }

    protected TableStyleListener listener;

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {
        super.init(localName, atts, context);
        final String style = getAttribute(atts, "val", context);
        if (style != null)
        {
            listener.setStyleId(style);
        }
    }

    public interface TableStyleListener
    {
        void setStyleId(String id);
    }
}
