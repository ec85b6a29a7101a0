/*
 * Parses an xfrm element into XfrmProperties. startElement reads rot as a number and keeps flipH
 * and flipV as text. An off child becomes a DrawingPoint stored as the offset, and an ext child
 * becomes a PositiveSize stored as the extent. finish passes the result to the XfrmCallback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class XfrmHandler extends AttributeElementHandler implements
        PointHandler.PointCallback, ExtentHandler.ExtentCallback {
    
    public interface XfrmCallback {
        public void onXfrm(final XfrmProperties xfrm);
    }
    
    private XfrmProperties props;
    private XfrmCallback callback;
    
    public XfrmHandler(XfrmCallback callback) {
        super(-1000, "xfrm");
        this.callback = callback;
        props = new XfrmProperties();
        props.setName("xfrm");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        callback.onXfrm(props);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        String rot = attributes.getValue("rot");
        if (rot != null) {
            // rot goes through Long.valueOf, so "5400000" becomes 5400000 and non-numeric text
            // throws NumberFormatException. flipH and flipV are kept as the raw attribute strings
            // without parsing.
            props.rotation = Long.valueOf(rot);
        }
        String flipH = attributes.getValue("flipH");
        if (flipH != null) {
            props.horizontalFlip = flipH;
        }
        String flipV = attributes.getValue("flipV");
        if (flipV != null) {
            props.verticalFlip = flipV;
        }
    }

    @Override
    public void startChild(
            XmlParser parser,
            String uri,
            Attributes attributes) throws SAXException {
        // Child names are resolved against the namespace the parser finds for -1000, the same
        // number given to super and to both child handlers.
        String localName = localName(uri, parser.findNamespace(-1000));
        if ("off".equals(localName)) {
            // off and ext use different handlers and callbacks, so each result lands in its own
            // setter rather than in a shared list.
            pushChild(new PointHandler(this, -1000, "off"), parser, uri, attributes);
            return;
        } else if ("ext".equals(localName)) {
            pushChild(new ExtentHandler(this, -1000, "ext"), parser, uri, attributes);
            return;
        }
        
        parser.delegateToSubtree();
    }

    @Override
    public void onPoint(DrawingPoint point) {
        props.setOffset(point);
    }

    @Override
    public void onExtent(PositiveSize extent) {
        props.setExtent(extent);
    }
}
