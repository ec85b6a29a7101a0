/*
 * Collects a drop-down list structured document tag into a DropDownList. The start tag supplies
 * lastValue. Each listItem child is parsed by a ListItemHandler, which reports back through
 * addChild. When the element ends, the finished list goes to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies a drop-down list structured document tag
 */
public final class DropDownListHandler extends XmlElementHandler implements ListItemHandler.ListItemListener {

    public interface DropDownListListener {
        void onComplete(DropDownList dropDownList);
    }

    private DropDownListListener listener;
    private DropDownList dropDownList;

    public DropDownListHandler(DropDownListListener listener) {
        super("dropDownList");
        this.listener = listener;
        // A handler creates one list, so each handler instance serves a single dropDownList
        // element.
        this.dropDownList = new DropDownList();
        this.dropDownList.setName("dropDownList");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Runs once the element closes, after every listItem child has already been added.
        listener.onComplete(dropDownList);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);

        String value = null;
        String prefix = null;

        prefix = parser.findNamespace(-1).prefix;
        // Attributes.getValue(String) matches qualified names, so the namespace prefix string is
        // prepended directly. A missing attribute leaves lastValue unchanged.
        value = atts.getValue(prefix + "lastValue");
        if (value != null) {
            dropDownList.lastValue = value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        if ("listItem".equals(localName)) {
            pushChild(new ListItemHandler(this), parser, uri, atts);
        } else {
            // Any other child is skipped along with its subtree.
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void addChild(ListItem element) {
        dropDownList.addChild(element);
    }
}
