/*
 * Parses a "dir" element and its inline content. startElement reads the val attribute under the
 * prefix bound to namespace id -1 and stores it as the direction. startChild then maps each
 * recognised child tag to a new handler, constructed with this object as its callback. Every
 * callback appends to the same DirContent, and finish hands the filled object to the listener. A
 * nested "dir" is parsed by another BidiDirection whose listener is this one, so nesting in the
 * document becomes nesting in the result.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for a "dir" element. It collects the element's inline content into one DirContent named
 * "dir" and passes it to the listener when the element ends. It is the listener for all its own
 * children, so their results land in this paragraph.
 */
public final class BidiDirection extends XmlElementHandler implements SmartTagListener, BodyListener, HyperlinkParent, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, ParagraphCustomXmlCallback, DirContentListener, SimpleFieldListener, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener {

	/**
	 * Receives the finished DirContent. For a nested dir, this is the enclosing BidiDirection,
	 * which adds the nested result as one of its own children.
	 */
	private DirContentListener listener;

	/**
	 * Created in the constructor and filled by the callbacks while parsing runs. It is handed to
	 * the listener only once, in finish.
	 */
	private DirContent paragraph;

	public BidiDirection(DirContentListener listener) {
		super("dir");
		this.listener = listener;
		this.paragraph = new DirContent();
		this.paragraph.setName("dir");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		// Child elements end before their parent does, so every child handler has already reported
		// back and the paragraph is complete here.
		listener.accept(this.paragraph);
	}

	@Override
	public final void startElement(String rawTag, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(rawTag, atts, parser);
		String openTag = parser.findNamespace(-1).prefix;
		String str = atts.getValue(openTag + "val");
		// If val is absent, direction keeps whatever value the DirContent started with.
		if (str != null) {
			paragraph.direction = str;
		}
	}

	@Override
	public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
		// Each branch compares the name returned by localName and creates a fresh handler for that
		// one child element, so sibling elements share no handler state.
		String name = localName(rawTag, parser);
		if ("customXml".equals(name)) {
			pushChild(new ParagraphCustomXmlParser(this), parser, rawTag, atts);
		} else if ("smartTag".equals(name)) {
			pushChild(new SmartTagHandler(this), parser, rawTag, atts);
		} else if ("sdt".equals(name)) {
			pushChild(new SdtRunHandler(this), parser, rawTag, atts);
		} else if ("dir".equals(name)) {
			// A nested dir gets its own handler, and its finished paragraph comes back here
			// through accept(DirContent).
			pushChild(new BidiDirection(this), parser, rawTag, atts);
		} else if ("bdo".equals(name)) {
			pushChild(new BidiOverrideHandler(this), parser, rawTag, atts);
		} else if ("r".equals(name)) {
			pushChild(new RunElementParser(this), parser, rawTag, atts);
		} else if ("proofErr".equals(name)) {
			pushChild(new ProofErrHandler(this), parser, rawTag, atts);
		} else if ("permStart".equals(name)) {
			pushChild(new PermStartHandler(this), parser, rawTag, atts);
		} else if ("permEnd".equals(name)) {
			pushChild(new PermEndHandler(this), parser, rawTag, atts);
		} else if ("bookmarkStart".equals(name)) {
			pushChild(new BookmarkStartHandler(this), parser, rawTag, atts);
		} else if ("bookmarkEnd".equals(name)) {
			// The range-end tags all use RangeMarkerEndHandler and differ only in the tag string
			// passed to its constructor.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, rawTag, atts);
		} else if ("moveFromRangeStart".equals(name)) {
			// Range starts for moveFrom and moveTo both use MoveRangeStartHandler, and the tag
			// string passed selects which element it handles.
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, rawTag, atts);
		} else if ("moveFromRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, rawTag, atts);
		} else if ("moveToRangeStart".equals(name)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, rawTag, atts);
		} else if ("moveToRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, rawTag, atts);
		} else if ("commentRangeStart".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, rawTag, atts);
		} else if ("commentRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, rawTag, atts);
		} else if ("customXmlInsRangeStart".equals(name)) {
			// Each of the four customXml range kinds pairs a CustomXmlRangeParser for its start
			// tag with a CustomXmlRangeEndHandler for its end tag, and each is given its exact tag
			// name.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, rawTag, atts);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, rawTag, atts);
		} else if ("customXmlDelRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, rawTag, atts);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, rawTag, atts);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, rawTag, atts);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, rawTag, atts);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, rawTag, atts);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, rawTag, atts);
		} else if ("ins".equals(name)) {
			// The revision wrappers ins, del, moveFrom and moveTo all use InlineContentParser with
			// this object as callback, so whatever they parse comes back through the overloads
			// below.
			pushChild(new InlineContentParser(this, "ins"), parser, rawTag, atts);
		} else if ("del".equals(name)) {
			pushChild(new InlineContentParser(this, "del"), parser, rawTag, atts);
		} else if ("moveFrom".equals(name)) {
			pushChild(new InlineContentParser(this, "moveFrom"), parser, rawTag, atts);
		} else if ("moveTo".equals(name)) {
			pushChild(new InlineContentParser(this, "moveTo"), parser, rawTag, atts);
		} else if ("oMathPara".equals(name)) {
			// A math paragraph and a plain math zone get separate handlers, each reporting through
			// its own onComplete overload.
			pushChild(new OMathParaHandler(this), parser, rawTag, atts);
		} else if ("oMath".equals(name)) {
			pushChild(new OMathHandler(this), parser, rawTag, atts);
		} else if ("fldSimple".equals(name)) {
			pushChild(new SimpleFieldParser(this), parser, rawTag, atts);
		} else if ("hyperlink".equals(name)) {
			pushChild(new HyperlinkElement(this), parser, rawTag, atts);
		} else if ("subDoc".equals(name)) {
			// Documents may hold many such tags, and the chain checks them one by one in the order
			// written, stopping at the first match.
			pushChild(new SubDocHandler(this, "subDoc"), parser, rawTag, atts);
		} else {
			// A tag not listed here gets no handler; it is passed to delegateToSubtree.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Every overload below appends, so the paragraph keeps its children in the order they
	 * arrived.
	 */
	@Override
	public final void addChild(PartReference b) {
		paragraph.addChild(b);
	}

	@Override
	public final void accept(Body body) {
		// A Body from the BodyListener callback is stored as one more child, next to runs and
		// markers.
		paragraph.addChild(body);
	}

	@Override
	public final void addChild(SimpleFieldElement math) {
		paragraph.addChild(math);
	}

	@Override
	public final void onComplete(Annotation a) {
		paragraph.addChild(a);
	}

	@Override
	public final void onComplete(MathParaElement comment) {
		paragraph.addChild(comment);
	}

	@Override
	public final void accept(ContentContainer container) {
		// Containers from the listed child handlers are added as a single child, not flattened
		// into this paragraph.
		paragraph.addChild(container);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement xml) {
		paragraph.addChild(xml);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement xml) {
		paragraph.addChild(xml);
	}

	@Override
	public final void accept(MoveRangeStart range) {
		paragraph.addChild(range);
	}

	@Override
	public final void accept(RangeMarker range) {
		paragraph.addChild(range);
	}

	@Override
	public final void accept(BookmarkStartElement br) {
		paragraph.addChild(br);
	}

	@Override
	public final void accept(PermEndElement code) {
		paragraph.addChild(code);
	}

	@Override
	public final void accept(PermStartElement image) {
		paragraph.addChild(image);
	}

	@Override
	public final void accept(ProofErrElement br) {
		paragraph.addChild(br);
	}

	@Override
	public final void accept(RunElement run) {
		paragraph.addChild(run);
	}

	@Override
	public final void accept(BidiOverrideElement body) {
		paragraph.addChild(body);
	}

	@Override
	public final void accept(DirContent paragraph) {
		// The parameter hides the field, so this.paragraph is needed to add the nested DirContent
		// to this handler's own paragraph rather than to the argument.
		this.paragraph.addChild(paragraph);
	}

	@Override
	public final void onComplete(SdtRunElement run) {
		paragraph.addChild(run);
	}

	@Override
	public final void accept(SmartTagElement hyperlink) {
		paragraph.addChild(hyperlink);
	}

	@Override
	public final void accept(Paragraph paragraph) {
		// The parameter hides the field here too, so the Paragraph is added through
		// this.paragraph.
		this.paragraph.addChild(paragraph);
	}

}
