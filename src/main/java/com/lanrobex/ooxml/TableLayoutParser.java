/*
 * Reads the type attribute of a tblLayout element in init and reports 1 to the listener for
 * "fixed" and 0 for anything else. Nothing is reported if the listener has been collected.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class TableLayoutParser extends AttributeElementHandler
{

    protected WeakReference<TableLayoutListener> listenerRef;

    public interface TableLayoutListener
    {

        void setLayoutType(IntValue2 value);

    }

    public TableLayoutParser(TableLayoutListener consumer)
    {

        super("tblLayout");
        listenerRef = new WeakReference<TableLayoutListener>(consumer);
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);
        final TableLayoutListener listener = listenerRef.get();
        if (listener != null)
        {
            String strType = getAttribute(atts, "type", context);
            // a missing type attribute is treated like any non-fixed layout
            if (strType == null || strType.compareTo("fixed") != 0)
            {
                // For example, type="autofit" reports 0 here.
                listener.setLayoutType(IntValue2.of(0));
            }
            else
            {
                listener.setLayoutType(IntValue2.of(1));
            }
        }
    }
}
