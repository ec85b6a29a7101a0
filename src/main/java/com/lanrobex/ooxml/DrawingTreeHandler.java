/*
 * Child names are stripped against namespace id -1001. An "inline" child goes to an InlineElement
 * and an "anchor" child to a DrawingAnchorHandler. Both report back through accept overloads that
 * append to one shared container, so inline and anchored drawings keep their relative document
 * order. Other children go to delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for "drawing". It gathers inline and anchored drawings into a WordDrawingElement named "drawing"
 * and delivers it when the element ends.
 */
public final class DrawingTreeHandler extends XmlElementHandler implements DrawingAnchorHandler.AnchorCallback, InlineElement.InlineListener {
    
    private Listener listener;
    
    private WordDrawingElement container;
    
    public DrawingTreeHandler(Listener listen) {
        super("drawing");
        this.listener = listen;
        this.container = new WordDrawingElement();
        this.container.setName("drawing");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        listener.onDrawing(this.container);
    }

    @Override
    public final void startElement(String rawTag, Attributes atts, XmlParser parser) throws ParseException3 {
        // Only the base behaviour runs; attributes on the drawing element itself are not read.
        super.startElement(rawTag, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
        String name = stripPrefix(rawTag, parser.findNamespace(-1001));
        if ("inline".equals(name)) {
            pushChild(new InlineElement(this), parser, rawTag, atts);
        } else if ("anchor".equals(name)) {
            pushChild(new DrawingAnchorHandler(this), parser, rawTag, atts);
        } else {
            parser.delegateToSubtree();
        }
    }

    @Override
    public final void accept(DrawingInline hlt) {
        // Inline drawings and anchored drawings are added to the same child list, with nothing to
        // tell them apart beyond their types.
        this.container.addChild(hlt);
    }

    @Override
    public final void accept(DrawingAnchor anc) {
        this.container.addChild(anc);
    }

    public interface Listener {
        
        public void onDrawing(WordDrawingElement hlt);
        
    }

}
