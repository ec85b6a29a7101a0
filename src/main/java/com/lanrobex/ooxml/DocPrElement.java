package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element handler for the &lt;docPr&gt; element. This class has methods to parse the
 * element's attributes; child elements are skipped.
 */
public final class DocPrElement extends XmlElementHandler {

    /**
     * A listener interface used to report results when parsing is done.
     */
    public interface DocPrListener {
        void accept(DocPrProps props);
    }

    /**
     * The tag comes from the caller and is recorded as the element name, so this handler can serve
     * any element that carries these attributes, not only docPr.
     */
    public DocPrElement(DocPrListener listener, final String tag) {
        super(-1001, tag);
        this.listener = listener;
        props = new DocPrProps();
        props.setName(tag);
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

        // An absent attribute leaves its field at the DocPrProps default. Values, including
        // hidden, are stored as raw strings and never parsed.
        String a01Value = attributes.getValue("id");
        if (a01Value != null) {
            props.id = a01Value;
        }

        String a02Value = attributes.getValue("name");
        if (a02Value != null) {
            props.name = a02Value;
        }

        String a03Value = attributes.getValue("descr");
        if (a03Value != null) {
            props.descr = a03Value;
        }

        String a04Value = attributes.getValue("hidden");
        if (a04Value != null) {
            props.hidden = a04Value;
        }

        String a05Value = attributes.getValue("title");
        if (a05Value != null) {
            props.title = a05Value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes)
            throws SAXException {
        // Every child subtree is skipped, so nested content never reaches props.
        parser.delegateToSubtree();
    }

    private DocPrListener listener;

    private DocPrProps props;
}
