/*
 * Holds a preset shadow. readAttributes reads the preset name plus an optional distance and
 * direction. createChild accepts six kinds of color element, stores each in its own field and
 * returns it. A repeated color kind replaces the earlier handler, different kinds can all be set
 * at once, and any other child name throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresetShadowEffect extends ElementHandler
{
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        // prst is required: when it is absent, getValue yields null and new String(null) throws
        // NullPointerException.
        String prst;
        prst = attributes.getValue("prst");
        this.presetName = new String(prst);
        String dist;
        dist = attributes.getValue("dist");
        if (dist != null)
        {
            // dist is parsed as a long and dir as an int. Each keeps the constructor's 0 when
            // absent, and non-numeric text throws NumberFormatException.
            this.distance = Long.parseLong(dist);
        }
        String dir;
        dir = attributes.getValue("dir");
        if (dir != null)
        {
            this.direction = Integer.parseInt(dir);
        }

    }

    @Override
    public final ElementHandler createChild(final String name)
    {
        if ("scrgbClr".equals(name))
        {
            ScRgbColor handler = new ScRgbColor();
            this.scRgbColor = handler;
            return handler;
        }
        if ("srgbClr".equals(name))
        {
            SrgbColor handler = new SrgbColor();
            this.srgbColor = handler;
            return handler;
        }
        if ("hslClr".equals(name))
        {
            HslColorHandler handler = new HslColorHandler();
            this.hslColor = handler;
            return handler;
        }
        if ("sysClr".equals(name))
        {
            SystemColorHandler handler = new SystemColorHandler();
            this.systemColor = handler;
            return handler;
        }
        if ("schemeClr".equals(name))
        {
            SchemeColor handler = new SchemeColor();
            this.schemeColor = handler;
            return handler;
        }
        if ("prstClr".equals(name))
        {
            PresetColor handler = new PresetColor();
            this.presetColor = handler;
            return handler;
        }

        throw new RuntimeException("Element 'CT_PresetShadowEffect' sholdn't have child element '" + name + "'!");
    }

    public SystemColorHandler systemColor;
    public ScRgbColor scRgbColor;
    public SrgbColor srgbColor;
    public HslColorHandler hslColor;
    public SchemeColor schemeColor;
    public PresetColor presetColor;
    public String presetName;
    public long distance;
    public int direction;

    public PresetShadowEffect()
    {
        this.distance = 0;
        this.direction = 0;
    }

}
