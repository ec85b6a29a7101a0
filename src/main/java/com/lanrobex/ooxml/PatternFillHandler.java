/*
 * Builds one PatternFillElement from a pattFill element. startElement copies the prst attribute,
 * and startChild sends fgClr and bgClr children to ColorChoiceHandler instances that report back
 * through applyProperty. finish gives the object to the listener once the base class has closed
 * the element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.ooxml.ColorChoiceHandler.ColorChoiceListener;

/**
 * Reads a pattFill element with its prst attribute and fgClr and bgClr children.
 */
public final class PatternFillHandler
        extends XmlElementHandler
        implements ColorChoiceListener {
    
    public interface PatternFillListener {
        void accept(PatternFillElement fillPattern);
    }

    private PatternFillListener listener;
    
    private PatternFillElement pattern;
    
    public PatternFillHandler(PatternFillListener listener) {
        // The base class is given the same namespace number, -1000, that startChild later passes
        // to findNamespace.
        super(-1000, "pattFill");
        this.listener = listener;
        this.pattern = new PatternFillElement();
        this.pattern.setName("pattFill");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.pattern);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        
        //read attributes
        String attValue;
        
        attValue = attributes.getValue("prst");
        // Without prst, the field keeps whatever the PatternFillElement constructor set.
        if (attValue != null) {
            this.pattern.prst = attValue;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String child, Attributes attributes) throws SAXException {
        // Names are resolved against the namespace from findNamespace(-1000), rather than through
        // localName(child, parser) as in the paragraph handlers.
        String localName = localName(child, parser.findNamespace(-1000));
        // fgClr and bgClr share ColorChoiceHandler. The name passed is all this handler gives to tell
        // them apart.
        if ("fgClr".equals(localName)) {
            pushChild(new ColorChoiceHandler(this, "fgClr"), parser, child, attributes);
        } else if ("bgClr".equals(localName)) {
            pushChild(new ColorChoiceHandler(this, "bgClr"), parser, child, attributes);
        } else {
            // ignore unknown child
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void applyProperty(ColorChoiceElement color) {
        // Both colours arrive here and are added as children, so fgClr and bgClr stay in the order
        // their handlers report them.
        this.pattern.addChild(color);
    }

}
