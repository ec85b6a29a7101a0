/*
 * Reads the w and type attributes of a width-style element and reports a Width(typeKind, w) to the
 * listener. The element's local name is passed along as the kind, so a single margin listener can
 * tell top, bottom, left and right apart.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class WidthParser extends AttributeElementHandler
{

    public static interface WidthListener
    {

        void applyWidth(Width width, String kind);

    }

    protected WeakReference<WidthListener> listenerRef;

    /** Local name of the element being read; set by init. */
    private String name;

    /**
     * No fixed element name is given, so the kind reported later comes only from the local name
     * seen in init.
     */
    public WidthParser(WidthListener consumer)
    {

        super(null);
        if (consumer != null)
        {
            listenerRef = new WeakReference<WidthListener>(consumer);
        }
    }

    public WidthParser(WidthListener consumer, String name)
    {

        super(name);
        if (consumer != null)
        {
            listenerRef = new WeakReference<WidthListener>(consumer);
        }
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);

        // <w:tblW w:w="0" w:type="auto"/>
        String wordprefix = context.findNamespace(-1).prefix;

        // For margin elements this is the side name, for example "left", which the listeners
        // switch on.
        name = localName(localName, context);

        // 1. determine size.
        int w = 0;
        String sizeStr = atts.getValue(wordprefix + "w");
        if (sizeStr != null)
        {
            final IntegerAttribute wW = new IntegerAttribute(sizeStr);
            w = wW.getValue().intValue();
        }

        // 2. determine type
        int typeKind;
        String type = atts.getValue(wordprefix + "type");
        // auto maps to 5, dxa to 2, nil to 0, pct to 1, and any other string to 3. For example,
        // w="5000" type="pct" gives Width(1, 5000).
        if (type != null)
        {
            if (type.compareTo("auto") == 0)
            {

                typeKind = 5;
            }
            else if (type.compareTo("dxa") == 0)
            {

                typeKind = 2;
            }
            else if (type.compareTo("nil") == 0)
            {

                typeKind = 0;
            }
            else if (type.compareTo("pct") == 0)
            {

                typeKind = 1;
            }
            else
            {

                typeKind = 3;
            }
        }
        else
        {
            // Without a type attribute nothing is reported, even when w is present.
            return;
        }

        Width width = new Width(typeKind, w);

        // If no listener was passed, or it is no longer reachable, nothing is reported.
        WidthListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null)
        {
            listener.applyWidth(width, name);
        }
    }

}
