/*
 * Reads the val and color attributes of a u element in init. val is turned into a type number by
 * UnderlineTypes.parse, and color is read by ColorElement.read using the theme. Each is reported
 * to the listener only when present, and nothing is done if the listener has been collected.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class UnderlineParser extends AttributeElementHandler
{

    protected WeakReference<Theme> themeRef;

    protected WeakReference<UnderlineListener> listenerRef;

    public UnderlineParser(UnderlineListener listener, Theme theme)
    {

        super("u");
        themeRef = new WeakReference<Theme>(theme);
        listenerRef = new WeakReference<UnderlineListener>(listener);
    }

    @Override
    public final void init(String localName, Attributes atts, XmlParser context)
            throws ParseException3
    {

        super.init(localName, atts, context);
        if (listenerRef.get() == null)
        {
            return; // nothing to do
        }

        // When val is absent, no type is reported, so this initial 0 never reaches the listener.
        int typeID = 0;
        final String typeStr = getAttribute(atts, "val", context);
        if (typeStr != null)
        {
            typeID = UnderlineTypes.parse(typeStr);
            listenerRef.get().setUnderlineType(IntValue2.of(typeID));
        }

        // The theme comes from a weak reference, so it is whatever get() returns at this moment.
        final Color5 color = ColorElement.read(atts, context, "color", themeRef.get());
        if (color != null)
        {
            listenerRef.get().setUnderlineColor(color);
        }

    }

    public interface UnderlineListener
    {

        void setUnderlineType(IntValue2 value);

        void setUnderlineColor(Color5 value);

    }
}
