package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies the set of run properties which shall be used to display the
 * closing SDT control at the end of the structured document tag
 */
public final class SdtEndPrHandler extends XmlElementHandler implements RunPropertiesElementParser.Listener {

    /**
     * Called once from complete() with the run properties collected for the closing control.
     */
    public interface SdtEndPrListener {
        void onComplete(SdtEndProperties sdtEndPr);
    }

    private SdtEndPrListener listener;
    private SdtEndProperties sdtEndPr;

    public SdtEndPrHandler(SdtEndPrListener listener) {
        super("sdtEndPr");
        this.listener = listener;
        this.sdtEndPr = new SdtEndProperties();
        this.sdtEndPr.setName("sdtEndPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        listener.onComplete(sdtEndPr);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        // Only rPr is recognized. Its result comes back through accept(RunPropertiesElement). Any
        // other child is skipped with its subtree.
        if ("rPr".equals(localName)) {
            pushChild(new RunPropertiesElementParser(this), parser, uri, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(RunPropertiesElement element) {
        sdtEndPr.addChild(element);
    }
}
