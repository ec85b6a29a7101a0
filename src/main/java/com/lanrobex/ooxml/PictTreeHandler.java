/*
 * Parses a pict element into a PictElement by sending each child to a handler chosen by its local
 * name. movie and control are matched first. Every other name is resolved under the VML namespace
 * and sent to the matching shape, group, image or shape-type handler. Each child handler reports
 * back through one of the listener callbacks this class implements, and every callback only
 * appends to pict. When the element ends, finish() hands the whole PictElement to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <b>Description:</b><br>
 * Handles the pict element and its VML shape children
 */
public final class PictTreeHandler extends XmlElementHandler implements ShapeParent,
        ControlHandler.ControlListener, VmlShapeElement.ShapeListener, VmlShapeHandler.ShapeListener,
        SubDocHandler.SubDocListener, ImageHandler.ImageListener, LineHandler.LineListener,
        OvalHandler.OvalListener, PolylineHandler.PolylineListener, RectHandler.RectListener,
        RoundRectHandler.RoundRectListener, ShapeHandler.ShapeListener, ShapeTypeHandler.ShapeTypeListener {

    /**
     * Receives the finished PictElement from finish().
     */
    public interface PictListener {
        void onComplete(PictElement pict);
    }

    private PictListener listener;
    private PictElement pict;

    /**
     * Each handler owns one new PictElement named "pict". Every addChild overload below appends to it,
     * so the children end up in the order their handlers completed.
     */
    public PictTreeHandler(PictListener listener) {
        super("pict");
        this.listener = listener;
        this.pict = new PictElement();
        this.pict.setName("pict");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);

        // Runs after the closing tag, when every child handler has already reported.
        listener.onComplete(pict);
    }

    @Override
    public final void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
        super.startElement(uri, atts, parser);
    }

    @Override
    public final void startChild(XmlParser parser, String uri, Attributes atts) throws SAXException {
        // This first resolution uses localName(uri, parser), and only movie and control are
        // compared against it.
        String localName = localName(uri, parser);
        if ("movie".equals(localName)) {
            // The movie child is read by the generic SubDocHandler under the name "movie".
            pushChild(new SubDocHandler(this, "movie"), parser, uri, atts);
        } else if ("control".equals(localName)) {
            pushChild(new ControlHandler(this), parser, uri, atts);
        } else {
            // Resolve the local name under the VML namespace
            localName = localName(uri, parser.findNamespace(-5));

            // arc goes to ShapeHandler while shape goes to VmlShapeElement, so those two names do
            // not share a handler. Every shape handler created in this chain receives false as its
            // second argument.
            if ("arc".equals(localName)) {
                pushChild(new ShapeHandler(this, false), parser, uri, atts);
            } else if ("curve".equals(localName)) {
                pushChild(new VmlShapeHandler(this, false), parser, uri, atts);
            } else if ("group".equals(localName)) {
                pushChild(new VmlGroupHandler(this, false), parser, uri, atts);
            } else if ("image".equals(localName)) {
                pushChild(new ImageHandler(this, false), parser, uri, atts);
            } else if ("line".equals(localName)) {
                pushChild(new LineHandler(this, false), parser, uri, atts);
            } else if ("oval".equals(localName)) {
                pushChild(new OvalHandler(this, false), parser, uri, atts);
            } else if ("polyline".equals(localName)) {
                pushChild(new PolylineHandler(this, false), parser, uri, atts);
            } else if ("rect".equals(localName)) {
                pushChild(new RectHandler(this, false), parser, uri, atts);
            } else if ("roundrect".equals(localName)) {
                pushChild(new RoundRectHandler(this, false), parser, uri, atts);
            } else if ("shape".equals(localName)) {
                pushChild(new VmlShapeElement(this, false), parser, uri, atts);
            } else if ("shapetype".equals(localName)) {
                // shapetype is the only VML child whose handler is given no flag argument.
                pushChild(new ShapeTypeHandler(this), parser, uri, atts);
            } else {
                // A name that is unknown or outside the VML namespace is skipped together with its
                // subtree.
                parser.delegateToSubtree();
            }
        }
    }

    @Override
    public final ContextHandler getContextHandler() {
        // Returns null, so no context handler is offered through this interface.
        return null;
    }

    @Override
    public final XmlParser.ParseListener getParseListener() {
        // Likewise, no parse listener is offered.
        return null;
    }

    @Override
    public final void addChild(PartReference element) {
        // The callbacks from here down differ only in the element type they accept; none of them
        // filters or transforms its argument.
        pict.addChild(element);
    }

    @Override
    public final void addChild(ControlElement element) {
        pict.addChild(element);
    }

    @Override
    public final void onVmlShapeNode(VmlShapeNode element) {
        pict.addChild(element);
    }

    @Override
    public final void accept(VmlCurve element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(Container element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlImage element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlLine element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlOval element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(Header element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlRect element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlRoundRect element) {
        pict.addChild(element);
    }

    /**
     * Arc results arrive through onComplete rather than addChild, but they land in pict the same
     * way.
     */
    @Override
    public final void onComplete(VmlArc element) {
        pict.addChild(element);
    }

    @Override
    public final void addChild(VmlShapeType element) {
        pict.addChild(element);
    }
}
