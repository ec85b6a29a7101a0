/*
 * Parses a "custDash" element in namespace id -1000. Each "ds" child is read by a DashStopHandler,
 * and the resulting DashStop is appended to a CustomDash named "custDash". The completed
 * CustomDash goes to the listener in finish, and any other child is passed to delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Element type to deal with custom dash sets.
 */
public final class CustomDashSet extends XmlElementHandler implements DashStopHandler.Listener {
    
    private Listener listener;
    private CustomDash dashSet;
    
    public CustomDashSet(Listener listen) {
        super(-1000, "custDash");
        this.listener = listen;
        this.dashSet = new CustomDash();
        this.dashSet.setElementName("custDash");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.onCustomDash(this.dashSet);
    }

    @Override
    public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
        if ("ds".equals(stripPrefix(rawTag, parser.findNamespace(-1000)))) {
            pushChild(new DashStopHandler(this), parser, rawTag, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void onDashStop(DashStop ds) {
        // Stops are appended, so the dash pattern keeps the order of the ds elements.
        this.dashSet.add(ds);
    }

    public interface Listener {
        
        public void onCustomDash(CustomDash cds);
        
    }
    
}
