/*
 * Parses a hyperlink element into a Body. startElement copies six attributes into Body fields, and
 * startChild picks a child handler by local name and pushes it. The many listener callbacks below
 * each hand that child's finished result to the same Body. Because the class implements every
 * listener its child handlers need, one instance acts as the parent for all of them, including a
 * nested hyperlink. When the element ends, finish passes the filled Body to the HyperlinkParent
 * given at construction, and children with no matching name are skipped along with their whole
 * subtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An element handler for the &lt;hyperlink&gt; element. This class
 * has methods to parse the element's attributes and child elements.
 */
public final class HyperlinkElement extends XmlElementHandler implements SmartTagListener, ParagraphCustomXmlCallback, BodyListener, DirContentListener, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, HyperlinkParent, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener, SimpleFieldListener {

    /**
     * The listener is called in finish without a null check, so it must not be null. The Body is
     * created here, so every child callback that arrives before finish already has a target.
     */
    public HyperlinkElement(HyperlinkParent listener) {
        super("hyperlink");
        this.listener = listener;
        props = new Body();
        props.setName("hyperlink");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        // super.finish runs before the hand-off, so whatever the base class does at the end of the
        // element happens before the parent receives the Body.
        super.finish(parser);
        listener.accept(props);
    }

    /**
     * Marks that the element has started.
     */
    @Override
    public final void startElement(String namespace, Attributes attributes, XmlParser parser)
            throws ParseException3 {
        super.startElement(namespace, attributes, parser);

        // Attributes are looked up by qualified name: the prefix reported for namespace id -1 is
        // joined to each local name. With a prefix string P, the tooltip is read from P +
        // "tooltip". An absent attribute leaves the matching Body field as the Body constructor
        // set it.
        final String prefix = parser.findNamespace(-1).prefix;
        String a01Value = attributes.getValue(prefix + "tgtFrame");
        if (a01Value != null) {
            // Each attribute lands in a Body field with a different name: tgtFrame in label,
            // tooltip in title, docLocation in description, history in alias and anchor in tag.
            props.label = a01Value;
        }

        String a02Value = attributes.getValue(prefix + "tooltip");
        if (a02Value != null) {
            props.title = a02Value;
        }

        String a03Value = attributes.getValue(prefix + "docLocation");
        if (a03Value != null) {
            props.description = a03Value;
        }

        String a04Value = attributes.getValue(prefix + "history");
        if (a04Value != null) {
            props.alias = a04Value;
        }

        String a05Value = attributes.getValue(prefix + "anchor");
        if (a05Value != null) {
            props.tag = a05Value;
        }

        // The relationship id is read under a second prefix, the one for namespace id -200, and
        // stored in category; it is the only attribute not read with the id -1 prefix.
        final String r = parser.findNamespace(-200).prefix;
        String a06Value = attributes.getValue(r + "id");
        if (a06Value != null) {
            props.category = a06Value;
        }
    }

    @Override
    public final void startChild(XmlParser parser, String namespace, Attributes attributes)
            throws SAXException {
        // The child's local name is resolved through the parser itself rather than a fixed
        // namespace id. Every branch pushes a fresh handler with this object as its listener and
        // returns, so each child gets exactly one action: one pushed handler or the skip at the
        // end.
        final String child = localName(namespace, parser);

        if ("customXml".equals(child)) {
            pushChild(new ParagraphCustomXmlParser(this), parser, namespace, attributes);
            return;
        }

        if ("smartTag".equals(child)) {
            pushChild(new SmartTagHandler(this), parser, namespace, attributes);
            return;
        }

        if ("sdt".equals(child)) {
            pushChild(new SdtRunHandler(this), parser, namespace, attributes);
            return;
        }

        if ("dir".equals(child)) {
            pushChild(new BidiDirection(this), parser, namespace, attributes);
            return;
        }

        if ("bdo".equals(child)) {
            pushChild(new BidiOverrideHandler(this), parser, namespace, attributes);
            return;
        }

        if ("r".equals(child)) {
            pushChild(new RunElementParser(this), parser, namespace, attributes);
            return;
        }

        if ("proofErr".equals(child)) {
            pushChild(new ProofErrHandler(this), parser, namespace, attributes);
            return;
        }

        if ("permStart".equals(child)) {
            pushChild(new PermStartHandler(this), parser, namespace, attributes);
            return;
        }

        if ("permEnd".equals(child)) {
            pushChild(new PermEndHandler(this), parser, namespace, attributes);
            return;
        }

        if ("bookmarkStart".equals(child)) {
            pushChild(new BookmarkStartHandler(this), parser, namespace, attributes);
            return;
        }

        if ("bookmarkEnd".equals(child)) {
            // One handler class serves bookmarkEnd, moveFromRangeEnd, moveToRangeEnd and both
            // comment range tags; they are told apart only by the tag string passed in.
            pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, namespace, attributes);
            return;
        }

        if ("moveFromRangeStart".equals(child)) {
            pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("moveFromRangeEnd".equals(child)) {
            pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("moveToRangeStart".equals(child)) {
            pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("moveToRangeEnd".equals(child)) {
            pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("commentRangeStart".equals(child)) {
            pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("commentRangeEnd".equals(child)) {
            pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, namespace, attributes);
            return;
        }

        // The four customXml range kinds are split between two classes: CustomXmlRangeParser takes
        // the start tags and CustomXmlRangeEndHandler the end tags, each keyed by the tag string.
        if ("customXmlInsRangeStart".equals(child)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("customXmlInsRangeEnd".equals(child)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("customXmlDelRangeStart".equals(child)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("customXmlDelRangeEnd".equals(child)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("customXmlMoveFromRangeStart".equals(child)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("customXmlMoveFromRangeEnd".equals(child)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("customXmlMoveToRangeStart".equals(child)) {
            pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, namespace, attributes);
            return;
        }

        if ("customXmlMoveToRangeEnd".equals(child)) {
            pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, namespace, attributes);
            return;
        }

        if ("ins".equals(child)) {
            // ins, del, moveFrom and moveTo all share InlineContentParser and differ only in the
            // tag passed in.
            pushChild(new InlineContentParser(this, "ins"), parser, namespace, attributes);
            return;
        }

        if ("del".equals(child)) {
            pushChild(new InlineContentParser(this, "del"), parser, namespace, attributes);
            return;
        }

        if ("moveFrom".equals(child)) {
            pushChild(new InlineContentParser(this, "moveFrom"), parser, namespace, attributes);
            return;
        }

        if ("moveTo".equals(child)) {
            pushChild(new InlineContentParser(this, "moveTo"), parser, namespace, attributes);
            return;
        }

        if ("oMathPara".equals(child)) {
            pushChild(new OMathParaHandler(this), parser, namespace, attributes);
            return;
        }

        if ("oMath".equals(child)) {
            pushChild(new OMathHandler(this), parser, namespace, attributes);
            return;
        }

        if ("fldSimple".equals(child)) {
            pushChild(new SimpleFieldParser(this), parser, namespace, attributes);
            return;
        }

        if ("hyperlink".equals(child)) {
            // A nested hyperlink gets this object as its HyperlinkParent. Its finished Body comes
            // back through accept(Body) and becomes one child of this Body, so hyperlinks nest
            // recursively.
            pushChild(new HyperlinkElement(this), parser, namespace, attributes);
            return;
        }

        if ("subDoc".equals(child)) {
            pushChild(new SubDocHandler(this, "subDoc"), parser, namespace, attributes);
            return;
        }

        // skip other elements
        parser.delegateToSubtree();
    }

    /**
     * Receives the finished Body in finish; set once in the constructor.
     */
    private HyperlinkParent listener;

    /**
     * Holds the attribute values and every child result, and is handed to the listener only in
     * finish.
     */
    private Body props;

    @Override
    public final void accept(Body comment) {
        // Each callback in this block passes its argument to addChild on the same Body, so the
        // Body's children follow the order in which the child handlers call back.
        props.addChild(comment);
    }

    @Override
    public final void addChild(SimpleFieldElement hyperlink) {
        props.addChild(hyperlink);
    }

    /**
     * Some callbacks are named onComplete or addChild instead of accept, as their listener
     * interfaces declare, but they all add to the same Body.
     */
    @Override
    public final void onComplete(Annotation comment) {
        props.addChild(comment);
    }

    @Override
    public final void onComplete(MathParaElement insDatePrElement) {
        props.addChild(insDatePrElement);
    }

    @Override
    public final void accept(ContentContainer licenseItem) {
        props.addChild(licenseItem);
    }

    @Override
    public final void accept(CustomXmlRangeEndElement moveFromRun) {
        props.addChild(moveFromRun);
    }

    @Override
    public final void accept(CustomXmlRangeStartElement moveToRun) {
        props.addChild(moveToRun);
    }

    @Override
    public final void accept(MoveRangeStart moveFromRangeEnd) {
        props.addChild(moveFromRangeEnd);
    }

    @Override
    public final void accept(RangeMarker commentRangeEnd) {
        props.addChild(commentRangeEnd);
    }

    @Override
    public final void accept(BookmarkStartElement noBreakHyphen) {
        props.addChild(noBreakHyphen);
    }

    @Override
    public final void accept(PermEndElement fieldChar) {
        props.addChild(fieldChar);
    }

    @Override
    public final void accept(PermStartElement pictElement) {
        props.addChild(pictElement);
    }

    @Override
    public final void accept(ProofErrElement delText) {
        props.addChild(delText);
    }

    @Override
    public final void accept(RunElement isrbd) {
        props.addChild(isrbd);
    }

    @Override
    public final void accept(BidiOverrideElement creator) {
        props.addChild(creator);
    }

    @Override
    public final void accept(DirContent description) {
        props.addChild(description);
    }

    @Override
    public final void onComplete(SdtRunElement delRun) {
        props.addChild(delRun);
    }

    @Override
    public final void accept(SmartTagElement hpsRaise) {
        props.addChild(hpsRaise);
    }

    @Override
    public final void accept(Paragraph paragraph) {
        props.addChild(paragraph);
    }

    @Override
    public final void addChild(PartReference customXmlInsRangeEnd) {
        props.addChild(customXmlInsRangeEnd);
    }
}
