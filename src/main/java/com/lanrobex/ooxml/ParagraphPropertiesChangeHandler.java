/*
 * Builds one ParagraphPropertiesChange from a pPrChange element. startElement copies the id,
 * author and date attributes, read under the namespace prefix from findNamespace(-1). A nested pPr
 * is parsed by ParagraphPropertiesHandler and comes back through accept, and finish passes the
 * finished object to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.ooxml.ParagraphPropertiesHandler.ParagraphPropertiesListener;

/**
 * Reads a pPrChange element: its id, author and date attributes and the nested pPr.
 */
public final class ParagraphPropertiesChangeHandler
        extends XmlElementHandler
        implements ParagraphPropertiesListener {
    
    public interface ParagraphPropertiesChangeListener {
        void accept(ParagraphPropertiesChange paragraphPropertiesChange);
    }

    private ParagraphPropertiesChangeListener listener;
    
    private ParagraphPropertiesChange properties;
    
    public ParagraphPropertiesChangeHandler(ParagraphPropertiesChangeListener listener) {
        super("pPrChange");
        this.listener = listener;
        this.properties = new ParagraphPropertiesChange();
        this.properties.setName("pPrChange");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.properties);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        
        //read attributes
        String prefix = parser.findNamespace(-1).prefix;
        String attValue;
        
        // The String prefix on the left makes every + a string concatenation, so the chars are
        // appended rather than added as numbers; with a prefix of "x:" the name looked up is
        // "x:id".
        attValue = attributes.getValue(prefix + 'i' + 'd');
        // A missing attribute leaves the field unset.
        if (attValue != null) {
            properties.id = attValue;
        }

        attValue = attributes.getValue(prefix + 'a' + 'u' + 't' + 'h' + 'o' + 'r');
        if (attValue != null) {
            properties.author = attValue;
        }
        
        attValue = attributes.getValue(prefix + 'd' + 'a' + 't' + 'e');
        if (attValue != null) {
            properties.date = attValue;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String child, Attributes attributes) throws SAXException {
        String localName = localName(child, parser);
        if ("pPr".equals(localName)) {
            // The inner pPr uses ParagraphPropertiesHandler, which has no pPrChange branch, so a
            // change cannot nest another change.
            pushChild(new ParagraphPropertiesHandler(this), parser, child, attributes);
        } else {
            // ignore unknown child
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(ParagraphPropertiesBaseElement prevPrevProperties) {
        // The nested properties are given to applyProperty rather than to addChild.
        this.properties.applyProperty(prevPrevProperties);
    }

}
