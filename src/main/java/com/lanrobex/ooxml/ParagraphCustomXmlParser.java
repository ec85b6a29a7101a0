/*
 * Builds the model for a customXml element found inside a paragraph, using a Paragraph object as
 * the container. startElement copies the uri attribute into label and the element attribute into
 * title. startChild chooses a handler by the child's local name and pushes it with this parser as
 * listener, and each callback adds the returned object to the container in the order children
 * finish. Beyond the block and table variants, it also takes runs, smart tags, bidi wrappers,
 * simple fields, hyperlinks and subDoc children.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ParagraphCustomXmlParser extends XmlElementHandler implements SmartTagListener, BodyListener, HyperlinkParent, DirContentListener, BookmarkStartHandler.BookmarkStartListener, CustomXmlPrParser.CustomXmlPrListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, ParagraphCustomXmlCallback, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrHandler.ProofErrListener, RunElementParser.Listener, SubDocHandler.SubDocListener, CustomXmlRangeParser.CustomXmlRangeListener, BodyContentHandler, SimpleFieldListener {
	/* self */
	private Paragraph paragraphCustomXml;
	/* parent */
	private ParagraphCustomXmlCallback parent;

	/**
	 * 
	 * @param parent may not be null
	 */
	public ParagraphCustomXmlParser(ParagraphCustomXmlCallback parent) {
		super("customXml");
		this.parent = parent;
		// Each parser instance owns a new Paragraph, so each nested customXml produces a separate
		// one.
		paragraphCustomXml = new Paragraph();
		paragraphCustomXml.setName("customXml");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		// Base class finishing runs before the hand-off. parent has no null check, so a null
		// parent fails at the next call.
		super.finish(parser);
		
		parent.accept(paragraphCustomXml);
	}

	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
		
		// The prefix under key -1 is put in front of the attribute names because
		// Attributes.getValue(String) matches qualified names. A different prefix in the document
		// means no match.
		String w = parser.findNamespace(-1).prefix;
		
		String uri2 = atts.getValue(w+"uri");
		if (uri2 != null) {
			// uri is stored in label.
			paragraphCustomXml.label = uri2;
		}
		
		String element = atts.getValue(w+"element");
		if (element != null) {
			// element is stored in title. Absent attributes leave both label and title unchanged.
			paragraphCustomXml.title = element;
		}
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		// The chain is tested in order and the first matching local name wins. Each child element
		// gets its own new handler.
		final String name = localName(uri, parser);
		
		if ("customXmlPr".equals(name)) {
			pushChild(new CustomXmlPrParser(this), parser, uri, atts);
		}
		else if ("customXml".equals(name)) {
			// A nested customXml is handled by a new ParagraphCustomXmlParser, so inner levels
			// repeat this same dispatch.
			pushChild(new ParagraphCustomXmlParser(this), parser, uri, atts);
		}
		else if ("smartTag".equals(name)) {
			pushChild(new SmartTagHandler(this), parser, uri, atts);
		}
		else if ("sdt".equals(name)) {
			// sdt here uses SdtRunHandler, not the handlers the block and table customXml parsers
			// use.
			pushChild(new SdtRunHandler(this), parser, uri, atts);
		}
		else if ("dir".equals(name)) {
			// dir goes to BidiDirection and bdo to BidiOverrideHandler, and both are built with
			// this parser as their listener.
			pushChild(new BidiDirection(this), parser, uri, atts);
		}
		else if ("bdo".equals(name)) {
			pushChild(new BidiOverrideHandler(this), parser, uri, atts);
		}
		else if ("r".equals(name)) {
			// Each r child gets its own RunElementParser, so runs are added one by one in source
			// order.
			pushChild(new RunElementParser(this), parser, uri, atts);
		}
		else if ("proofErr".equals(name)) {
			pushChild(new ProofErrHandler(this), parser, uri, atts);
		}
		else if ("permStart".equals(name)) {
			pushChild(new PermStartHandler(this), parser, uri, atts); 
		}
		else if ("permEnd".equals(name)) {
			pushChild(new PermEndHandler(this), parser, uri, atts); 
		}
		else if ("bookmarkStart".equals(name)) {
			pushChild(new BookmarkStartHandler(this), parser, uri, atts);
		}
		else if ("bookmarkEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, uri, atts);
		}
		else if ("moveFromRangeStart".equals(name)) {
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, uri, atts);
		}
		else if ("moveFromRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, uri, atts);
		}
		else if ("moveToRangeStart".equals(name)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, uri, atts);
		}
		else if ("moveToRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, uri, atts);
		}
		else if ("commentRangeStart".equals(name)) {
			// The comment range markers share RangeMarkerEndHandler with the bookmark and move
			// range ends, told apart only by the name string.
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, uri, atts);
		}
		else if ("commentRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, uri, atts);
		}
		else if ("customXmlInsRangeStart".equals(name)) {
			// customXml range starts use CustomXmlRangeParser and their ends
			// CustomXmlRangeEndHandler, each keyed by the element name.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, uri, atts);
		}
		else if ("customXmlInsRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, uri, atts);
		}
		else if ("customXmlDelRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, uri, atts);
		}
		else if ("customXmlDelRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, uri, atts);
		}
		else if ("customXmlMoveFromRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, uri, atts);
		}
		else if ("customXmlMoveFromRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, uri, atts);
		}
		else if ("customXmlMoveToRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, uri, atts);
		}
		else if ("customXmlMoveToRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, uri, atts);
		}
		else if ("ins".equals(name)) {
			// The ins, del, moveFrom and moveTo wrappers all use InlineContentParser with their
			// tag name.
			pushChild(new InlineContentParser(this, "ins"), parser, uri, atts);
		}
		else if ("del".equals(name)) {
			pushChild(new InlineContentParser(this, "del"), parser, uri, atts);
		}
		else if ("moveFrom".equals(name)) {
			pushChild(new InlineContentParser(this, "moveFrom"), parser, uri, atts);
		}
		else if ("moveTo".equals(name)) {
			pushChild(new InlineContentParser(this, "moveTo"), parser, uri, atts);
		}
		else if ("oMathPara".equals(name)) {
			pushChild(new OMathParaHandler(this), parser, uri, atts);
		}
		else if ("oMath".equals(name)) {
			pushChild(new OMathHandler(this), parser, uri, atts);
		}
		else if ("fldSimple".equals(name)) {
			// fldSimple, hyperlink and subDoc are accepted here but not by the block or table
			// customXml parsers.
			pushChild(new SimpleFieldParser(this), parser, uri, atts);
		}
		else if ("hyperlink".equals(name)) {
			pushChild(new HyperlinkElement(this), parser, uri, atts);
		}
		else if ("subDoc".equals(name)) {
			// SubDocHandler receives the tag name subDoc as well as the listener.
			pushChild(new SubDocHandler(this, "subDoc"), parser, uri, atts);
		}
		else {
			// Children not listed above go to parser.delegateToSubtree, and no handler of this
			// class is pushed for them.
			parser.delegateToSubtree();
		}
	}

	/**
	 * addChild(PartReference) and addChild(SimpleFieldElement) are callbacks of the listener
	 * interfaces, not the container's own addChild; both pass their argument to it unchanged.
	 */
	@Override
	public void addChild(PartReference bm) {
		paragraphCustomXml.addChild(bm);
	}

	@Override
	public void accept(Body body) {
		// A Body result is added as a single child through addChild.
		paragraphCustomXml.addChild(body);
	}

	@Override
	public void addChild(SimpleFieldElement p) {
		paragraphCustomXml.addChild(p);
	}

	@Override
	public void onComplete(Annotation annotation) {
		paragraphCustomXml.addChild(annotation);
	}

	@Override
	public void onComplete(MathParaElement comment) {
		paragraphCustomXml.addChild(comment);
	}

	@Override
	public void accept(ContentContainer content) {
		paragraphCustomXml.addChild(content);
	}

	@Override
	public void accept(CustomXmlRangeEndElement range) {
		paragraphCustomXml.addChild(range);
	}

	@Override
	public void accept(CustomXmlRangeStartElement start) {
		paragraphCustomXml.addChild(start);
	}

	@Override
	public void accept(MoveRangeStart start) {
		paragraphCustomXml.addChild(start);
	}

	@Override
	public void accept(RangeMarker r) {
		paragraphCustomXml.addChild(r);
	}

	@Override
	public void accept(BookmarkStartElement lineBreak) {
		paragraphCustomXml.addChild(lineBreak);
	}

	@Override
	public void accept(PermEndElement fieldCode) {
		paragraphCustomXml.addChild(fieldCode);
	}

	@Override
	public void accept(PermStartElement image) {
		paragraphCustomXml.addChild(image);
	}

	@Override
	public void accept(ProofErrElement lineBreak) {
		paragraphCustomXml.addChild(lineBreak);
	}

	/**
	 * Runs, bidi content, smart tags and nested customXml all share one child list, so their
	 * relative order in the source is kept.
	 */
	@Override
	public void accept(RunElement run) {
		paragraphCustomXml.addChild(run);
	}

	@Override
	public void accept(BidiOverrideElement documentBody) {
		paragraphCustomXml.addChild(documentBody);
	}

	@Override
	public void accept(DirContent p) {
		paragraphCustomXml.addChild(p);
	}

	@Override
	public void onComplete(SdtRunElement sdtRun) {
		paragraphCustomXml.addChild(sdtRun);
	}

	@Override
	public void accept(SmartTagElement hyperlink) {
		paragraphCustomXml.addChild(hyperlink);
	}

	@Override
	public void accept(Paragraph p) {
		// Nested customXml results arrive here as Paragraph objects and join the same child list
		// as runs and markers.
		paragraphCustomXml.addChild(p);
	}

	@Override
	public void accept(CustomXmlPrElement obj) {
		// customXmlPr is added wherever it arrives instead of being stored separately, and repeats
		// are all kept.
		paragraphCustomXml.addChild(obj);
	}
}
