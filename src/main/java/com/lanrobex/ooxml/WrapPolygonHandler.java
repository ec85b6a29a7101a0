/*
 * Parses a wrapPolygon element into WrapPolygonProperties. The edited attribute is copied when the
 * element starts. Each start and lineTo child is parsed by a PointHandler, whose DrawingPoint
 * comes back through onPoint and is added to the polygon. finish passes the polygon to the
 * WrapPolygonCallback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapPolygonHandler extends XmlElementHandler implements PointHandler.PointCallback {
    public interface WrapPolygonCallback {
        public void onProperties(final WrapPolygonProperties props);
    }

    private WrapPolygonProperties polygon;
    private WrapPolygonCallback callback;

    public WrapPolygonHandler(WrapPolygonCallback callback) {
        super(-1001, "wrapPolygon");
        this.callback = callback;
        polygon = new WrapPolygonProperties();
        polygon.setName("wrapPolygon");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        callback.onProperties(polygon);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        // edited is looked up by its unprefixed qualified name; if it is absent, the field is left
        // unchanged.
        String edited = attributes.getValue("edited");
        if (edited != null) {
            polygon.edited = edited;
        }
    }

    @Override
    public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        // Child names are resolved against the namespace the parser finds for the same number
        // given to super in the constructor, and each PointHandler gets that number too.
        String localName = localName(uri, parser.findNamespace(-1001));
        if ("start".equals(localName)) {
            // start and lineTo share PointHandler and onPoint, so the name argument is what
            // separates the start point from the line points.
            pushChild(new PointHandler(this, -1001, "start"), parser, uri, attributes);
            return;
        } else if ("lineTo".equals(localName)) {
            pushChild(new PointHandler(this, -1001, "lineTo"), parser, uri, attributes);
            return;
        }

        parser.delegateToSubtree();
    }

    @Override
    public void onPoint(DrawingPoint point) {
        polygon.addChild(point);
    }
}
