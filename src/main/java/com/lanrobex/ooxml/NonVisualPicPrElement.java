package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element handler for the &lt;cNvPicPr&gt; element. This class has methods to parse the
 * element's attributes and child elements.
 */
public final class NonVisualPicPrElement extends XmlElementHandler implements
        PicLocksHandler.PicLocksListener {

    /**
     * A listener interface used to report results when parsing is done.
     */
    public interface NonVisualPicPrListener {
        void accept(NonVisualPicPrProps props);
    }

    public NonVisualPicPrElement(NonVisualPicPrListener listener) {
        super(-1002, "cNvPicPr");
        this.listener = listener;
        props = new NonVisualPicPrProps();
        props.setElementName("cNvPicPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        listener.accept(props);
    }

    /**
     * Marks that the element has started.
     */
    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser)
            throws ParseException3 {
        super.startElement(namespace, attributes, parser);

        // This is stored as the raw attribute string and left at its default when absent.
        String a01Value = attributes.getValue("preferRelativeResize");
        if (a01Value != null) {
            props.value = a01Value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes)
            throws SAXException {

        // The child name is resolved against the same namespace id the constructor passes. A
        // picLocks element in any other namespace is skipped like an unknown element.
        if ("picLocks".equals(localName(namespace, parser.findNamespace(-1002)))) {
            pushChild(new PicLocksHandler(this), parser, namespace, attributes);
            return;
        }

        // skip other elements
        parser.delegateToSubtree();
    }

    private NonVisualPicPrListener listener;

    private NonVisualPicPrProps props;

    @Override
    public final void onComplete(PictureLocking picLocks) {
        // Each picLocks child is passed to props.add when it ends, which is before this element's
        // end reports props.
        props.add(picLocks);
    }
}
