/*
 * Parses a wrapThrough element into WrapThroughProperties. startElement copies wrapText, distL and
 * distR. A wrapPolygon child is parsed by WrapPolygonHandler and attached through setPolygon.
 * finish passes the result to the WrapThroughCallback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapThroughHandler extends XmlElementHandler implements WrapPolygonHandler.WrapPolygonCallback {
    public interface WrapThroughCallback {
        public void onProperties(final WrapThroughProperties props);
    }

    private WrapThroughProperties through;
    private WrapThroughCallback callback;

    public WrapThroughHandler(WrapThroughCallback callback) {
        super(-1001, "wrapThrough");
        this.callback = callback;
        this.through = new WrapThroughProperties();
        this.through.setName("wrapThrough");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.callback.onProperties(this.through);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        String wrapText = attributes.getValue("wrapText");
        if (wrapText != null) {
            through.wrapText = wrapText;
        }
        String distL = attributes.getValue("distL");
        if (distL != null) {
            // distL and distR go through Long.valueOf, so non-numeric text throws
            // NumberFormatException out of startElement. Unlike wrapSquare, no top or bottom
            // distance is read here.
            through.distLeft = Long.valueOf(distL);
        }
        String distR = attributes.getValue("distR");
        if (distR != null) {
            through.distRight = Long.valueOf(distR);
        }
    }

    @Override
    public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        String localName = localName(uri, parser.findNamespace(-1001));
        if ("wrapPolygon".equals(localName)) {
            pushChild(new WrapPolygonHandler(this), parser, uri, attributes);
            return;
        }

        parser.delegateToSubtree();
    }

    @Override
    public void onProperties(WrapPolygonProperties properties) {
        // Called when the nested wrapPolygon closes, which is before this element's own finish.
        through.setPolygon(properties);
    }
}
