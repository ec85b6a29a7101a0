/*
 * Reads relativeFrom in startElement and pushes an AlignmentElement or a PosOffsetElement for
 * align and posOffset children, with this object as listener. Each reported result is added to
 * PositionVProps, and finish then passes the props to the PositionVListener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This handler is for positionV. It parallels PositionHElement but has its own props type and an
 * align handler that reports a VerticalAlignment.
 */
public final class PositionVElement extends XmlElementHandler implements PosOffsetElement.PosOffsetListener, AlignmentElement.Listener {
    public interface PositionVListener {
        void accept(PositionVProps props);
    }

    public PositionVElement(PositionVListener listener) {
        super(-1001, "positionV");
        this.listener = listener;
        this.props = new PositionVProps();
        this.props.setName("positionV");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.props);
    }

    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(namespace, attributes, parser);
        String a01Value = attributes.getValue("relativeFrom");
        if (a01Value != null) {
            this.props.relativeFrom = a01Value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes) throws SAXException {
        // Resolved against namespace id -1001, the same id given to the superclass; any other
        // child is skipped along with its subtree.
        String child = localName(namespace, parser.findNamespace(-1001));
        if ("align".equals(child)) {
            pushChild(new AlignmentElement(this), parser, namespace, attributes);
        } else if ("posOffset".equals(child)) {
            // This is the same PosOffsetElement used for positionH; its result arrives here
            // through accept(PosOffsetProps).
            pushChild(new PosOffsetElement(this), parser, namespace, attributes);
        } else {
            parser.delegateToSubtree();
        }
    }

    private PositionVListener listener;
    private PositionVProps props;

    @Override
    public final void accept(PosOffsetProps posOffset) {
        this.props.addChild(posOffset);
    }

    @Override
    public final void onAlignment(VerticalAlignment align) {
        this.props.addChild(align);
    }
}
