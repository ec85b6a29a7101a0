/*
 * Parses a trPrChange element. startElement copies its id, author and date attributes into a
 * TrPrChangeProperties. startChild gives a nested trPr to a TrPrHandler, whose result is stored
 * through setProperties, and finish passes the object to the TrPrChangeCallback. The nested trPr
 * uses the plain TrPrHandler, so ins, del and trPrChange inside it are not recognized and go to
 * delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrPrChangeHandler extends XmlElementHandler implements TrPrHandler.TrPrCallback {

    public interface TrPrChangeCallback {
        public void onProperties(TrPrChangeProperties props);
    }

    private TrPrChangeProperties props;
    private TrPrChangeCallback callback;

    public TrPrChangeHandler(TrPrChangeCallback callback) {
        super("trPrChange");
        this.callback = callback;
        this.props = new TrPrChangeProperties();
        this.props.setName("trPrChange");
    }

    @Override
    protected void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.callback.onProperties(props);
    }

    @Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        // The attributes are looked up by qualified name, so the prefix the parser finds for -1
        // goes in front of each local name. If that prefix is "w:", the first lookup is for
        // "w:id".
        String w = parser.findNamespace(-1).prefix;

        String id = attributes.getValue(w + "id");
        // A missing attribute leaves the matching field untouched.
        if (id != null) {
            this.props.id = id;
        }
        String author = attributes.getValue(w + "author");
        if (author != null) {
            this.props.author = author;
        }
        String date = attributes.getValue(w + "date");
        if (date != null) {
            this.props.date = date;
        }
    }

    @Override
    public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
        String localName = localName(uri, parser);
        if ("trPr".equals(localName)) {
            pushChild(new TrPrHandler(this), parser, uri, attributes);
            return;
        }

        parser.delegateToSubtree();
    }

    @Override
    public void onProperties(PreviousTableRowProperties properties) {
        // Called when the nested trPr closes, which is before this element's own finish runs.
        this.props.setProperties(properties);
    }
}
