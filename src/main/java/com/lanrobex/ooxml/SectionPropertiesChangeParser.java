/*
 * Records a tracked change to section properties as a SectionPropertiesChange. The start tag
 * supplies the change's id, author and date. A nested sectPr, holding the earlier properties, is
 * parsed by SectPrHandler, which calls back onComplete to append it. After the closing tag,
 * finish() hands the change to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br> 
 * Specifies section properties at a particular point in time during the course
 * of tracked changes
 */
public final class SectionPropertiesChangeParser extends XmlElementHandler implements SectPrHandler.SectPrListener {

    public interface SectPrChangeListener {
        void onComplete(SectionPropertiesChange sectPrChange);
    }

    private SectPrChangeListener listener;
    private SectionPropertiesChange sectPrChange;

    public SectionPropertiesChangeParser(SectPrChangeListener listener) {
        super("sectPrChange");
        this.listener = listener;
        this.sectPrChange = new SectionPropertiesChange();
        this.sectPrChange.setName("sectPrChange");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Runs after the nested sectPr, if one was present, has already been appended.
        listener.onComplete(sectPrChange);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);

        String value = null;
        String prefix = null;

        // Attribute names are looked up with the namespace prefix prepended. Any of the three that
        // is absent keeps its field unchanged.
        prefix = parser.findNamespace(-1).prefix;
        value = atts.getValue(prefix + "id");
        if (value != null) {
            sectPrChange.id = value;
        }
        value = atts.getValue(prefix + "author");
        if (value != null) {
            sectPrChange.author = value;
        }
        value = atts.getValue(prefix + "date");
        if (value != null) {
            sectPrChange.date = value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        String localName = localName(uri, parser);

        // Only sectPr is parsed; every other child is skipped with its subtree.
        if ("sectPr".equals(localName)) {
            pushChild(new SectPrHandler(this), parser, uri, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void onComplete(OriginalSectionPropertiesElement sectionProperties) {
        // Appended without a check, so two nested sectPr elements would both be stored.
        sectPrChange.addChild(sectionProperties);
    }
}
