/*
 * Reads the val attribute of the given tag, converts it with ValueParser.parseColorIndex into a
 * HighlightColor, and passes it to the listener. This happens in startElement, so the value is
 * delivered as soon as the element opens rather than when it ends.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ValueElement extends AttributeElementHandler {

    protected WeakReference<Listener> listener;
    
    public ValueElement(String tag, Listener listen) {
        super(tag);
        
        assert(null != listen);
        
        // Held weakly. If the listener has been garbage collected, the value is silently dropped.
        this.listener = new WeakReference<Listener>(listen);
    }
    
    public static final void doNothing() {
        
    }
    
    @Override
    public final void startElement(String rawtag, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(rawtag, atts, parser);
        if (null != this.listener) {
            String val = this.getAttribute(atts, "val", parser);
            // When val is absent, the listener is not called at all.
            if (null != val) {
                HighlightColor cr = ValueParser.parseColorIndex(val);
                Listener l = listener.get();
                if (null != l) {
                    l.onValue(cr);
                }
            }
        }
    }
    
    public interface Listener {
        
        public void onValue(HighlightColor cr);
        
    }

}
