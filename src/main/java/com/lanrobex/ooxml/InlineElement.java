/*
 * Builds one DrawingInline per inline element. startElement reads the four dist attributes as
 * longs, and startChild pushes a handler for each recognised child with this object as its
 * listener. Each callback adds that child's result to the DrawingInline, and finish then delivers
 * it.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This handler is for inline. It gathers the extent, effect extent, docPr, frame lock and graphic
 * children into one DrawingInline.
 */
public final class InlineElement extends XmlElementHandler implements GraphicFrameLocksParser.GraphicFrameLocksListener, GraphicParser.GraphicListener, EffectExtentHandler.Listener, DocPrElement.DocPrListener, ExtentHandler.Listener {
    public interface InlineListener {
        void accept(DrawingInline props);
    }

    /**
     * Each constructor sets only one of listener and drawingParent and leaves the other null;
     * finish relies on that to choose where the result goes.
     */
    public InlineElement(ContextHandler listener) {
        super(-1001, "inline");
        this.drawingParent = listener;
        props = new DrawingInline();
        props.setName("inline");
    }

    public InlineElement(InlineListener listener) {
        super(-1001, "inline");
        this.listener = listener;
        props = new DrawingInline();
        props.setName("inline");
    }

    // Reports to whichever of the two possible parents this handler was created with.
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        // listener is checked first. If neither field is set, the result is dropped without any
        // error.
        if (this.listener != null) {
            this.listener.accept(this.props);
        } else if (this.drawingParent != null) {
            this.drawingParent.addInline(this.props);
        }
    }

    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(namespace, attributes, parser);
        String a01Value = attributes.getValue("distT");
        if (a01Value != null) {
            // Long.valueOf turns a decimal string such as "114300" into 114300. A non-numeric or
            // empty value throws NumberFormatException, which is not caught here.
            this.props.distT = Long.valueOf(a01Value);
        }
        String a02Value = attributes.getValue("distB");
        if (a02Value != null) {
            this.props.distB = Long.valueOf(a02Value);
        }
        String a03Value = attributes.getValue("distL");
        if (a03Value != null) {
            this.props.distL = Long.valueOf(a03Value);
        }
        String a04Value = attributes.getValue("distR");
        if (a04Value != null) {
            this.props.distR = Long.valueOf(a04Value);
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes) throws SAXException {
        // extent, effectExtent, docPr and cNvGraphicFramePr are matched on a local name resolved
        // against namespace id -1001. graphic is matched only through a second lookup against id
        // -1000 in its own branch.
        String child = localName(namespace, parser.findNamespace(-1001));
        if ("extent".equals(child)) {
            pushChild(new ExtentHandler(this, -1001, "extent"), parser, namespace, attributes);
        } else if ("effectExtent".equals(child)) {
            pushChild(new EffectExtentHandler(this), parser, namespace, attributes);
        } else if ("docPr".equals(child)) {
            pushChild(new DocPrElement(this, "docPr"), parser, namespace, attributes);
        } else if ("cNvGraphicFramePr".equals(child)) {
            pushChild(new GraphicFrameLocksParser(this), parser, namespace, attributes);
        } else if ("graphic".equals(localName(namespace, parser.findNamespace(-1000)))) {
            pushChild(new GraphicParser(this), parser, namespace, attributes);
        } else {
            parser.delegateToSubtree();
        }
    }

    private InlineListener listener;
    private ContextHandler drawingParent;
    private DrawingInline props;

    /**
     * Each callback below passes its argument to add on the same DrawingInline, so a repeated
     * child such as a second docPr is added again rather than ignored here.
     */
    @Override
    public final void accept(EffectExtentProps extentProps) {
        this.props.add(extentProps);
    }

    @Override
    public final void accept(ExtentProps extent) {
        this.props.add(extent);
    }

    @Override
    public final void accept(DocPrProps docPr) {
        this.props.add(docPr);
    }

    @Override
    public final void acceptGraphicFrameLocks(GraphicalObjectFrameLocking extentProps) {
        this.props.add(extentProps);
    }

    @Override
    public final void acceptGraphic(Graphic extent) {
        this.props.add(extent);
    }
}
