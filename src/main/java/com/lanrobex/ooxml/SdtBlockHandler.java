/*
 * Assembles a block-level structured document tag into an SdtBlock. startChild sends sdtPr,
 * sdtEndPr and sdtContent to their own handlers and skips anything else. Each handler calls back
 * into this class, which appends its result to sdtBlock. After the closing tag, finish() passes
 * the block to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies the existence of a structured document tag that shall be specified
 * at the block level
 */
public final class SdtBlockHandler extends XmlElementHandler implements SdtEndPrHandler.SdtEndPrListener,
        SdtPrHandler.SdtPrListener, RowSdtContentParser.RowContentListener {

    public interface SdtBlockListener {
        void onComplete(SdtBlock sdtBlock);
    }

    private SdtBlockListener listener;
    private SdtBlock sdtBlock;

    public SdtBlockHandler(SdtBlockListener listener) {
        super("sdt");
        this.listener = listener;
        this.sdtBlock = new SdtBlock();
        // SdtRunHandler uses the same element name "sdt", so the name alone does not tell block
        // level from run level.
        this.sdtBlock.setName("sdt");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        listener.onComplete(sdtBlock);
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
            // Block content goes through RowSdtContentParser and returns through
            // addChild(SdtContent). The run-level handler uses a different parser and a different
            // callback.
            pushChild(new RowSdtContentParser(this), parser, uri, atts);
        } else {
            // Unrecognized children are skipped with their subtree.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void onComplete(SdtPropertiesElement sdtProperties) {
        // Children are appended in completion order. For example, a tag whose sdtContent comes
        // before its sdtPr stores them in that order.
        sdtBlock.addChild(sdtProperties);
    }

    @Override
    public final void onComplete(SdtEndProperties sdtEndProperties) {
        sdtBlock.addChild(sdtEndProperties);
    }

    @Override
    public final void addChild(SdtContent sdtContent) {
        sdtBlock.addChild(sdtContent);
    }

}
