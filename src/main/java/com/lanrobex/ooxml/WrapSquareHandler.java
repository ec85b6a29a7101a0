/*
 * Parses a wrapSquare element into WrapSquareProperties. startElement copies wrapText and the four
 * dist attributes. An effectExtent child is parsed by EffectExtentHandler and stored through
 * setEffectExtent. finish passes the object to the WrapSquareCallback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapSquareHandler extends XmlElementHandler implements EffectExtentHandler.EffectExtentCallback {
    public interface WrapSquareCallback {
        public void onProperties(final WrapSquareProperties props);
    }

    private WrapSquareProperties square;
    private WrapSquareCallback callback;

    public WrapSquareHandler(WrapSquareCallback callback) {
        super(-1001, "wrapSquare");
        this.callback = callback;
        this.square = new WrapSquareProperties();
        this.square.setName("wrapSquare");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.callback.onProperties(square);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);

        // Attributes are looked up by unprefixed qualified name, and a missing one leaves its
        // field unchanged.
        String wrapText = attributes.getValue("wrapText");
        if (wrapText != null) {
            square.wrapText = wrapText;
        }
        String distT = attributes.getValue("distT");
        if (distT != null) {
            // Long.valueOf parses decimal text, so "114300" becomes 114300. Non-numeric text
            // throws NumberFormatException, which is not caught and propagates out of
            // startElement; the same holds for distB, distL and distR.
            square.distTop = Long.valueOf(distT);
        }
        String distB = attributes.getValue("distB");
        if (distB != null) {
            square.distBottom = Long.valueOf(distB);
        }
        String distL = attributes.getValue("distL");
        if (distL != null) {
            square.distLeft = Long.valueOf(distL);
        }
        String distR = attributes.getValue("distR");
        if (distR != null) {
            square.distRight = Long.valueOf(distR);
        }
    }

    @Override
    public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        String localName = localName(uri, parser.findNamespace(-1001));
        if ("effectExtent".equals(localName)) {
            pushChild(new EffectExtentHandler(this), parser, uri, attributes);
            return;
        }

        // effectExtent is the only child with a handler here; anything else goes to
        // delegateToSubtree.
        parser.delegateToSubtree();
    }

    @Override
    public void onEffectExtent(PictureExtent effectExtent) {
        square.setEffectExtent(effectExtent);
    }
}
