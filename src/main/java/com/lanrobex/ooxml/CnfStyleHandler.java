/*
 * Reads the val attribute of a cnfStyle element and reports it as an int to a listener that is
 * held only weakly, so this handler never keeps the listener alive. A missing or empty value
 * reports 0, and a twelve-character value is packed into twelve bits. Any other length reports
 * nothing.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class CnfStyleHandler
        extends AttributeElementHandler {
    public interface CnfStyleListener {
        void setCnfStyle(int val);
    }

    /**
     * This is null when the constructor got no listener, and get() also yields null once the
     * listener has been collected; in both cases startElement reports nothing.
     */
    protected WeakReference<CnfStyleListener> listener;

    public CnfStyleHandler(CnfStyleListener listener2) {
        super("cnfStyle");

        if (listener2 != null) {
            this.listener = new WeakReference<>(listener2);
        }
    }

    @Override
    protected final void finish(XmlParser parser)
            throws ParseException3 {
        super.finish(parser);
    }

    @Override
    public final void startElement(String namespaceURI,
                                   Attributes atts, XmlParser parser)
            throws ParseException3 {
        super.startElement(namespaceURI, atts, parser);

        String value = getAttributeValue(atts, "val", parser);
        CnfStyleListener l = (this.listener != null) ? this.listener.get() : null;
        if (l == null) {
            return;
        }
        if ((value == null) || (value.length() == 0)) {
            l.setCnfStyle(0);
        } else if (value.length() == 12) {
            int i = 0;

            // each of the twelve characters is one flag bit, most significant first
            for (int j = 0; j < 12; j++) {
                i <<= 1;

                if (value.charAt(j) == '1') {
                    i |= 1;
                }
            }

            l.setCnfStyle(i);
        }
    }
}
