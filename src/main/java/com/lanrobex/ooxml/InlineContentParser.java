/*
 * Builds one ContentContainer for an element that carries inline content, such as an insertion or
 * deletion, by acting as the listener for every child handler it starts. The constructor creates
 * the container and names it after the element. startElement copies the id, author and date
 * attributes onto it. startChild picks a handler for each known child and passes this as that
 * handler's listener. Each handler reports its finished element through one of the callback
 * methods, and each callback adds it to the container. finish then hands the container to the
 * sink, so the container reaches the sink only after every child has been added.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Parses an element with inline content (such as ins, del, moveFrom, moveTo)
 * into a ContentContainer and hands it to the listener when the element ends.
 */
public final class InlineContentParser extends XmlElementHandler implements SmartTagListener, ParagraphCustomXmlCallback, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, BodyListener, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener, DirContentListener, HyperlinkParent, SimpleFieldListener {
    /**
     * The container that collects the results. It is created once in the constructor and passed to
     * the sink once, in finish.
     */
    private ContentContainer revision;
    /**
     * Receives the finished container. When this parser handles a nested ins, del, moveFrom or
     * moveTo, the sink is the enclosing InlineContentParser.
     */
    private BodyListener sink;

    /**
     * The name is used both as this handler's element name and as the container's name. For
     * example, "del" gives a container named "del", so the consumer can tell the kinds of
     * container apart.
     */
    public InlineContentParser(BodyListener listener, String name) {
        super(name);
        sink = listener;
        revision = new ContentContainer();
        revision.setName(name);
    }

    @Override
    protected final void finish(XmlParser xmlParser) throws ParseException3 {
        // The container goes to the sink only after super.finish returns. If super.finish throws,
        // the sink receives nothing.
        super.finish(xmlParser);
        sink.accept(revision);
    }

    @Override
    public final void startElement(String localname, Attributes attributes, XmlParser xmlParser) throws ParseException3 {
        super.startElement(localname, attributes, xmlParser);
        // Attributes are looked up by the prefix joined directly to the local name. An attribute
        // is found only when it is written with exactly that qualified form.
        String prefix = xmlParser.findNamespace(-1).prefix;

        // A missing attribute leaves the field as the new ContentContainer set it. Only attributes
        // that are present overwrite a value.
        String id = attributes.getValue(prefix + "id");
        if (id != null) {
            revision.id = id;
        }
        String author = attributes.getValue(prefix + "author");
        if (author != null) {
            revision.author = author;
        }
        String date = attributes.getValue(prefix + "date");
        if (date != null) {
            revision.date = date;
        }
    }

    /*
     * Dispatches each child element by its name without namespace prefix;
     * unknown elements go to delegateToSubtree.
     */
    @Override
    public final void startChild(XmlParser xmlParser, String localname, Attributes attributes) throws SAXException {

        // The comparisons below use this unprefixed name. The raw localname, with its prefix still
        // attached, is what gets passed to pushChild.
        String name = localName(localname, xmlParser);

        // Each handler is built with this as its listener, so its result comes back through one of
        // the callbacks further down.
        if ("customXml".equals(name)) {
            pushChild(new ParagraphCustomXmlParser(this), xmlParser, localname, attributes);
        } else if ("smartTag".equals(name)) {
            pushChild(new SmartTagHandler(this), xmlParser, localname, attributes);
        } else if ("sdt".equals(name)) {
            pushChild(new SdtRunHandler(this), xmlParser, localname, attributes);
        } else if ("dir".equals(name)) {
            pushChild(new BidiDirection(this), xmlParser, localname, attributes);
        } else if ("bdo".equals(name)) {
            pushChild(new BidiOverrideHandler(this), xmlParser, localname, attributes);
        } else if ("r".equals(name)) {
            pushChild(new RunElementParser(this), xmlParser, localname, attributes);
        } else if ("proofErr".equals(name)) {
            pushChild(new ProofErrHandler(this), xmlParser, localname, attributes);
        } else if ("permStart".equals(name)) {
            pushChild(new PermStartHandler(this), xmlParser, localname, attributes);
        } else if ("permEnd".equals(name)) {
            pushChild(new PermEndHandler(this), xmlParser, localname, attributes);
        } else if ("bookmarkStart".equals(name)) {
            pushChild(new BookmarkStartHandler(this), xmlParser, localname, attributes);
        } else if ("bookmarkEnd".equals(name)) {
            // The same handler class serves several kinds of marker. The name passed in tells the
            // handler which marker it is reading.
            pushChild(new RangeMarkerEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("moveFromRangeStart".equals(name)) {
            pushChild(new MoveRangeStartHandler(this, name), xmlParser, localname, attributes);
        } else if ("moveFromRangeEnd".equals(name)) {
            pushChild(new RangeMarkerEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("moveToRangeStart".equals(name)) {
            pushChild(new MoveRangeStartHandler(this, name), xmlParser, localname, attributes);
        } else if ("moveToRangeEnd".equals(name)) {
            pushChild(new RangeMarkerEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("commentRangeStart".equals(name)) {
            pushChild(new RangeMarkerEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("commentRangeEnd".equals(name)) {
            pushChild(new RangeMarkerEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("customXmlInsRangeStart".equals(name)) {
            // The start elements of custom XML ranges go to CustomXmlRangeParser, and the matching
            // end elements go to CustomXmlRangeEndHandler. Each handler also receives the element
            // name.
            pushChild(new CustomXmlRangeParser(this, name), xmlParser, localname, attributes);
        } else if ("customXmlInsRangeEnd".equals(name)) {
            pushChild(new CustomXmlRangeEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("customXmlDelRangeStart".equals(name)) {
            pushChild(new CustomXmlRangeParser(this, name), xmlParser, localname, attributes);
        } else if ("customXmlDelRangeEnd".equals(name)) {
            pushChild(new CustomXmlRangeEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("customXmlMoveFromRangeStart".equals(name)) {
            pushChild(new CustomXmlRangeParser(this, name), xmlParser, localname, attributes);
        } else if ("customXmlMoveFromRangeEnd".equals(name)) {
            pushChild(new CustomXmlRangeEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("customXmlMoveToRangeStart".equals(name)) {
            pushChild(new CustomXmlRangeParser(this, name), xmlParser, localname, attributes);
        } else if ("customXmlMoveToRangeEnd".equals(name)) {
            pushChild(new CustomXmlRangeEndHandler(this, name), xmlParser, localname, attributes);
        } else if ("ins".equals(name)) {
            // A nested revision gets a fresh InlineContentParser with this as its sink. Its
            // finished container comes back through accept(ContentContainer) and becomes one child
            // of this container.
            pushChild(new InlineContentParser(this, name), xmlParser, localname, attributes);
        } else if ("del".equals(name)) {
            pushChild(new InlineContentParser(this, name), xmlParser, localname, attributes);
        } else if ("moveFrom".equals(name)) {
            pushChild(new InlineContentParser(this, name), xmlParser, localname, attributes);
        } else if ("moveTo".equals(name)) {
            pushChild(new InlineContentParser(this, name), xmlParser, localname, attributes);
        } else if ("oMathPara".equals(name)) {
            pushChild(new OMathParaHandler(this), xmlParser, localname, attributes);
        } else if ("oMath".equals(name)) {
            pushChild(new OMathHandler(this), xmlParser, localname, attributes);
        } else if ("fldSimple".equals(name)) {
            pushChild(new SimpleFieldParser(this), xmlParser, localname, attributes);
        } else if ("hyperlink".equals(name)) {
            pushChild(new HyperlinkElement(this), xmlParser, localname, attributes);
        } else if ("subDoc".equals(name)) {
            pushChild(new SubDocHandler(this, name), xmlParser, localname, attributes);
        } else {
            xmlParser.delegateToSubtree();
        }
    }

    /**
     * The callbacks from here to the end of the class each pass their element straight to
     * revision.addChild. The container therefore receives children in the order their handlers
     * deliver them.
     */
    @Override
    public final void addChild(PartReference rangeStart) {
        this.revision.addChild(rangeStart);
    }

    @Override
    public final void accept(Body body) {
        revision.addChild(body);
    }

    @Override
    public final void addChild(SimpleFieldElement paragraph) {
        revision.addChild(paragraph);
    }

    @Override
    public final void onComplete(Annotation annotation) {
        revision.addChild(annotation);
    }

    @Override
    public final void onComplete(MathParaElement annotation) {
        revision.addChild(annotation);
    }

    /**
     * Nested ins, del, moveFrom and moveTo containers arrive here from the child
     * InlineContentParser built in startChild.
     */
    @Override
    public final void accept(ContentContainer annotation) {
        revision.addChild(annotation);
    }

    @Override
    public final void accept(CustomXmlRangeEndElement rangeHelper) {
        revision.addChild(rangeHelper);
    }

    @Override
    public final void accept(CustomXmlRangeStartElement rangeHelper) {
        revision.addChild(rangeHelper);
    }

    @Override
    public final void accept(MoveRangeStart rangeStart) {
        revision.addChild(rangeStart);
    }

    @Override
    public final void accept(RangeMarker rangeEnd) {
        revision.addChild(rangeEnd);
    }

    @Override
    public final void accept(BookmarkStartElement lineBreak) {
        revision.addChild(lineBreak);
    }

    @Override
    public final void accept(PermEndElement fieldCode) {
        revision.addChild(fieldCode);
    }

    @Override
    public final void accept(PermStartElement image) {
        revision.addChild(image);
    }

    @Override
    public final void accept(ProofErrElement lineBreak) {
        revision.addChild(lineBreak);
    }

    @Override
    public final void accept(RunElement run) {
        revision.addChild(run);
    }

    @Override
    public final void accept(BidiOverrideElement body) {
        revision.addChild(body);
    }

    @Override
    public final void accept(DirContent paragraph) {
        revision.addChild(paragraph);
    }

    @Override
    public final void onComplete(SdtRunElement run) {
        revision.addChild(run);
    }

    @Override
    public final void accept(SmartTagElement hyperlink) {
        revision.addChild(hyperlink);
    }

    @Override
    public final void accept(Paragraph paragraph) {
        revision.addChild(paragraph);
    }
}
