/*
 * Parses a positionH element. startElement copies relativeFrom into PositionHProps, and startChild
 * pushes an AlignHandler for align or a PosOffsetElement for posOffset, with this object as
 * listener. Both callbacks add the child's result to the props, which finish hands to the
 * PositionHListener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PositionHElement extends XmlElementHandler implements PosOffsetElement.PosOffsetListener, AlignHandler.Listener {
    public interface PositionHListener {
        void accept(PositionHProps props);
    }

    public PositionHElement(PositionHListener listener) {
        super(-1001, "positionH");
        this.listener = listener;
        this.props = new PositionHProps();
        this.props.setName("positionH");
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
        // Child names are resolved against namespace id -1001, the id given to the superclass. Any
        // other child is skipped along with its subtree.
        String child = localName(namespace, parser.findNamespace(-1001));
        if ("align".equals(child)) {
            pushChild(new AlignHandler(this), parser, namespace, attributes);
        } else if ("posOffset".equals(child)) {
            pushChild(new PosOffsetElement(this), parser, namespace, attributes);
        } else {
            parser.delegateToSubtree();
        }
    }

    private PositionHListener listener;
    private PositionHProps props;

    @Override
    public final void accept(PosOffsetProps posOffset) {
        // Nothing here requires one of align or posOffset over the other. Each child that appears
        // is added as it is reported, so both can end up in the props.
        this.props.addChild(posOffset);
    }

    @Override
    public final void accept(HorizontalAlignment align) {
        this.props.addChild(align);
    }
}
