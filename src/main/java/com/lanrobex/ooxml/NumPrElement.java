package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element handler for the &lt;numPr&gt; element. This class has methods to parse the
 * element's attributes and child elements.
 */
public final class NumPrElement extends XmlElementHandler implements
        IntValueHandler.Listener, CustomXmlRangeParser.Listener, NumberingChangeHandler.Listener {

    /**
     * A listener interface used to report results when parsing is done.
     */
    public interface NumPrListener {
        void accept(NumberingProperties props);
    }

    public NumPrElement(NumPrListener listener) {
        // Unlike most handlers here, no namespace id is passed. Children are matched with
        // localName rather than against a specific namespace id.
        super("numPr");
        this.listener = listener;
        props = new NumberingProperties();
        props.setName("numPr");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        // When end runs, every child handler has already reported, so the listener sees the
        // complete props.
        listener.accept(props);
    }

    /**
     * Marks that the element has started.
     */
    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser)
            throws ParseException3 {
        super.startElement(namespace, attributes, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes)
            throws SAXException {
        // The name is resolved once and compared against each known child name. The first match
        // wins, and an unmatched child is skipped with its subtree.
        final String child = localName(namespace, parser);

        if ("ilvl".equals(child)) {
            // ilvl and numId share IntValueHandler and are told apart only by the tag given. Both
            // results arrive through accept(NumberingChangeElement).
            pushChild(new IntValueHandler(this, "ilvl"), parser, namespace, attributes);
            return;
        }

        if ("numId".equals(child)) {
            pushChild(new IntValueHandler(this, "numId"), parser, namespace, attributes);
            return;
        }

        if ("numberingChange".equals(child)) {
            pushChild(new NumberingChangeHandler(this), parser, namespace, attributes);
            return;
        }

        if ("ins".equals(child)) {
            pushChild(new CustomXmlRangeParser(this, "ins"), parser, namespace, attributes);
            return;
        }

        // skip other elements
        parser.delegateToSubtree();
    }

    private NumPrListener listener;

    private NumberingProperties props;

    @Override
    public final void acceptChild(IntValElement numberingChange) {
        props.addChild(numberingChange);
    }

    @Override
    public final void accept(CustomXmlRangeStartElement ins) {
        props.addChild(ins);
    }

    @Override
    public final void accept(NumberingChangeElement numId) {
        props.addChild(numId);
    }
}
