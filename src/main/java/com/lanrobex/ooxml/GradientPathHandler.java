/*
 * Builds one GradientPath from a path element and passes it on. The constructor creates the
 * object, startElement copies the path attribute into it, startChild sends a fillToRect child to a
 * SrcRectHandler that reports back through applyProperty, and finish hands the object to the
 * listener after the base class has closed the element.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a path element with its path attribute and fillToRect child.
 */
public final class GradientPathHandler
        extends XmlElementHandler
        implements SrcRectListener {
    
    public interface GradientPathListener {
        void accept(GradientPath pathChild);
    }

    private GradientPathListener listener;
    
    private GradientPath fillPath;
    
    public GradientPathHandler(GradientPathListener listener) {
        super(-1000, "path");
        this.listener = listener;
        this.fillPath = new GradientPath();
        this.fillPath.setName("path");
    }
    
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.fillPath);
    }

    @Override
    public final void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
        
        //read attributes
        String attValue;
        
        attValue = attributes.getValue("path");
        // If the attribute is absent, the field keeps the value the GradientPath constructor gave
        // it.
        if (attValue != null) {
            this.fillPath.path = attValue;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String child, Attributes attributes) throws SAXException {
        // Child names are resolved against the namespace from findNamespace(-1000), the same
        // number given to the base constructor.
        String localName = localName(child, parser.findNamespace(-1000));
        if ("fillToRect".equals(localName)) {
            pushChild(new SrcRectHandler(this, "fillToRect"), parser, child, attributes);
        } else {
            // ignore unknown child
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void applyProperty(BlipFillChild rect) {
        this.fillPath.applyProperty(rect);
    }

}
