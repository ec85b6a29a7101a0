/*
 * Parses an ln element into LineProps. startElement reads the width as a long and the cap,
 * compound and alignment attributes as strings. startChild pushes one handler for each recognised
 * fill, dash, join or line-end child, with this object as its listener, and each callback adds
 * that child's result to LineProps. finish then hands the LineProps to the LineListener, and
 * unrecognised children are skipped along with their subtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineElement extends XmlElementHandler implements CustomDashSet.Listener, GradFillHandler.GradFillCallback, NoFillHandler.Listener, LineEndTagHandler.Listener, BevelJoinHandler.Listener, MiterJoinHandler.Listener, RoundJoinHandler.Listener, PatternFillHandler.PatternFillListener, PrstDashHandler.Listener, SolidFillHandler.SolidFillListener {
    public interface LineListener {
        void accept(LineProps props);
    }

    /**
     * The listener is called in finish without a null check, so it must not be null.
     */
    public LineElement(LineListener listener) {
        super(-1000, "ln");
        this.listener = listener;
        this.props = new LineProps();
        this.props.setName("ln");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        this.listener.accept(this.props);
    }

    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(namespace, attributes, parser);
        String a01Value = attributes.getValue("w");
        if (a01Value != null) {
            // Only w is converted: Long.valueOf turns "9525" into 9525, and non-numeric text
            // throws NumberFormatException. cmpd is stored in compound and algn in alignment, both
            // unchanged.
            this.props.width = Long.valueOf(a01Value);
        }
        String a02Value = attributes.getValue("cap");
        if (a02Value != null) {
            this.props.cap = a02Value;
        }
        String a03Value = attributes.getValue("cmpd");
        if (a03Value != null) {
            this.props.compound = a03Value;
        }
        String a04Value = attributes.getValue("algn");
        if (a04Value != null) {
            this.props.alignment = a04Value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes) throws SAXException {
        // Child names are resolved against namespace id -1000, the same id this handler passes to
        // its superclass.
        String child = localName(namespace, parser.findNamespace(-1000));
        if ("noFill".equals(child)) {
            // No branch limits how many fill or join children may appear. Each one found gets its
            // own handler and is passed to addChild in turn.
            pushChild(new NoFillHandler(this), parser, namespace, attributes);
        } else if ("solidFill".equals(child)) {
            pushChild(new SolidFillHandler(this), parser, namespace, attributes);
        } else if ("gradFill".equals(child)) {
            pushChild(new GradFillHandler(this), parser, namespace, attributes);
        } else if ("pattFill".equals(child)) {
            pushChild(new PatternFillHandler(this), parser, namespace, attributes);
        } else if ("prstDash".equals(child)) {
            pushChild(new PrstDashHandler(this), parser, namespace, attributes);
        } else if ("custDash".equals(child)) {
            pushChild(new CustomDashSet(this), parser, namespace, attributes);
        } else if ("round".equals(child)) {
            pushChild(new RoundJoinHandler(this), parser, namespace, attributes);
        } else if ("bevel".equals(child)) {
            pushChild(new BevelJoinHandler(this), parser, namespace, attributes);
        } else if ("miter".equals(child)) {
            pushChild(new MiterJoinHandler(this), parser, namespace, attributes);
        } else if ("headEnd".equals(child)) {
            // headEnd and tailEnd share LineEndTagHandler and are told apart only by the tag
            // string passed in.
            pushChild(new LineEndTagHandler(this, "headEnd"), parser, namespace, attributes);
        } else if ("tailEnd".equals(child)) {
            pushChild(new LineEndTagHandler(this, "tailEnd"), parser, namespace, attributes);
        } else {
            parser.delegateToSubtree();
        }
    }

    private LineListener listener;
    private LineProps props;

    /**
     * Every callback below passes its argument to addChild on the same LineProps, so the children
     * in LineProps follow the order in which the child handlers report.
     */
    @Override
    public final void accept(NoFillProps v) {
        this.props.addChild(v);
    }

    @Override
    public final void accept(SolidFillElement fill) {
        this.props.addChild(fill);
    }

    @Override
    public final void accept(GradientFillElement fill) {
        this.props.addChild(fill);
    }

    @Override
    public final void accept(PatternFillElement fill) {
        this.props.addChild(fill);
    }

    @Override
    public final void accept(PresetDash dash) {
        this.props.addChild(dash);
    }

    @Override
    public final void onCustomDash(CustomDash dash) {
        this.props.addChild(dash);
    }

    @Override
    public final void accept(Round v) {
        this.props.addChild(v);
    }

    @Override
    public final void accept(BevelJoinProps v) {
        this.props.addChild(v);
    }

    @Override
    public final void accept(Miter v) {
        this.props.addChild(v);
    }

    @Override
    public final void accept(LineEndProps v) {
        this.props.addChild(v);
    }
}
