/*
 * Assembles a run-level structured document tag into an SdtRunElement. Its sdtPr and sdtEndPr
 * children reuse the same handlers as the block level, while sdtContent goes to SdtContentHandler.
 * Each result returns through a callback that appends to sdtRun. Once the closing tag is reached,
 * finish() gives the element to the listener.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.SdtRunHandler.SdtRunListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies the existence of a structured document tag at the run level
 */
public final class SdtRunHandler extends XmlElementHandler implements SdtEndPrHandler.SdtEndPrListener,
        SdtPrHandler.SdtPrListener, SdtContentListener {

    public interface SdtRunListener {
        void onComplete(SdtRunElement sdtRun);
    }

    private SdtRunListener listener;
    private SdtRunElement sdtRun;

    public SdtRunHandler(SdtRunListener listener) {
        super("sdt");
        this.listener = listener;
        this.sdtRun = new SdtRunElement();
        // Named "sdt" like the block-level element; only the handler class and its content
        // callback differ.
        this.sdtRun.setName("sdt");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Every child handler has reported before this runs.
        listener.onComplete(sdtRun);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        if ("sdtPr".equals(localName)) {
            pushChild(new SdtPrHandler(this), parser, uri, atts);
        } else if ("sdtEndPr".equals(localName)) {
            pushChild(new SdtEndPrHandler(this), parser, uri, atts);
        } else if ("sdtContent".equals(localName)) {
            // Run-level content is read by SdtContentHandler, and its result arrives through
            // accept(SdtContentElement) rather than addChild(SdtContent); the run keeps it as sdtContent.
            pushChild(new SdtContentHandler(this), parser, uri, atts);
        } else {
            // Any other child is skipped with its subtree.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void onComplete(SdtPropertiesElement sdtProperties) {
        sdtRun.addChild(sdtProperties);
    }

    @Override
    public final void onComplete(SdtEndProperties sdtEndProperties) {
        sdtRun.addChild(sdtEndProperties);
    }

    @Override
    public final void accept(SdtContentElement tableContent) {
        // Appended the same way as the property children, so sdtRun keeps its three kinds of child
        // in the order they completed.
        sdtRun.addChild(tableContent);
    }
}
