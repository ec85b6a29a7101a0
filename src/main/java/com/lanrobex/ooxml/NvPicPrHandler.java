/*
 * Builds an NvPicPr from the non-visual picture properties element. Its two recognized children,
 * cNvPr and cNvPicPr, each go to their own child handler. That handler's accept callback appends
 * the result to nvPicPr, so results are stored in completion order. Unknown children are skipped,
 * and finish() passes the assembled object to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Non-visual picture properties (cNvPr and cNvPicPr)
 */
public final class NvPicPrHandler extends XmlElementHandler implements
        DocPrElement.DocPrListener, NonVisualPicPrElement.NonVisualPicPrListener {

    public interface NvPicPrListener {
        void onComplete(NvPicPr nvPr);
    }

    private NvPicPrListener listener;
    private NvPicPr nvPicPr;

    public NvPicPrHandler(NvPicPrListener listener) {
        // -1002 identifies the namespace this handler is bound to, and startChild resolves child
        // names against that same namespace.
        super(-1002, "nvPicPr");
        this.listener = listener;
        this.nvPicPr = new NvPicPr();
        this.nvPicPr.setName("nvPicPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Runs after all children have reported, so the listener sees the complete set.
        listener.onComplete(nvPicPr);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        // Resolves the name against the namespace registered under -1002, rather than calling
        // localName(uri, parser) as most handlers do.
        String localName = localName(uri, parser.findNamespace(-1002));

        if ("cNvPr".equals(localName)) {
            // cNvPr reuses the generic DocPrElement under the name "cNvPr", so its result arrives
            // through accept(DocPrProps).
            pushChild(new DocPrElement(this, "cNvPr"), parser, uri, atts);
        } else if ("cNvPicPr".equals(localName)) {
            pushChild(new NonVisualPicPrElement(this), parser, uri, atts);
        } else {
            // Any other child and its subtree are skipped and never reach nvPicPr.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(DocPrProps element) {
        nvPicPr.addChild(element);
    }

    @Override
    public final void accept(NonVisualPicPrProps element) {
        nvPicPr.addChild(element);
    }
}
