/*
 * Acts as the listener for every child handler it starts and fills a single CustomXmlCellElement
 * with what they return. startElement copies the uri and element attributes onto that model.
 * startChild picks a handler by the child's local name and pushes it with this parser as its
 * listener. Each accept or onComplete callback then adds the returned object to the model. The
 * model is the only state: it is created in the constructor and filled as children end. Nothing
 * checks which children appear, how often, or in what order.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one CustomXmlCellElement named "customXml" from a block-level customXml element. Each child
 * handler reports back through one of the listener methods below, and every result is appended in
 * the order it arrives. The finished body goes to the parent only once, from finish.
 */
public final class CustomXmlBlockParser extends XmlElementHandler implements BodyListener, BookmarkStartHandler.BookmarkStartListener, CustomXmlPrParser.CustomXmlPrListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, BlockCustomXmlCallback, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, ProofErrHandler.ProofErrListener, RowSdtParser.SdtListener, TableCellListener, CustomXmlRangeParser.CustomXmlRangeListener {
	/* self */
	private CustomXmlCellElement customXml;
	/* parent */
	private BlockCustomXmlCallback parent;

	/**
	 * 
	 * @param parent may not be null
	 */
	public CustomXmlBlockParser(BlockCustomXmlCallback parent) {
		super("customXml");
		this.parent = parent;
		// A new model for each parser instance, so each customXml element, including each nested
		// one, gets its own object and children never mix between levels.
		customXml = new CustomXmlCellElement();
		customXml.setName("customXml");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		// The base class finishing runs first, so the parent only receives the model after the
		// base class has handled the end of this element.
		super.finish(parser);
		
		// parent is used with no null check, so a null parent fails here, at the end of the
		// element, not in the constructor.
		parent.accept(customXml);
	}

	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
		
		// The prefix found under key -1 is put in front of each attribute name because
		// Attributes.getValue(String) matches qualified names. An attribute written with a
		// different prefix is not found and leaves its field unchanged.
		String w = parser.findNamespace(-1).prefix;
		
		String uri2 = atts.getValue(w+"uri");
		if (uri2 != null) {
			// The uri attribute is stored in styleId. When the attribute is absent, the field
			// keeps the value CustomXmlCellElement gives it.
			customXml.styleId = uri2;
		}
		
		String element = atts.getValue(w+"element");
		if (element != null) {
			// The element attribute goes into type, under the same rule that an absent attribute
			// leaves the field untouched.
			customXml.type = element;
		}
	}

	/**
	 * Dispatch uses the local name only, in a fixed if-else chain where the first match wins. Each
	 * branch builds a new handler for that one child element, and that handler reports back to the
	 * callbacks below.
	 */
	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		final String name = localName(uri, parser);
		
		// customXmlPr is accepted at any position among the children. Its result is added like any
		// other child, not held in a field of its own.
		if ("customXmlPr".equals(name)) {
			pushChild(new CustomXmlPrParser(this), parser, uri, atts);
		}
		else if ("tc".equals(name)) {
			pushChild(new TableCellParser(this), parser, uri, atts);
		}
		else if ("customXml".equals(name)) {
			// Nested customXml recurses into a new parser. Its finished CustomXmlCellElement comes back
			// through accept(CustomXmlCellElement) and becomes a child of this one.
			pushChild(new CustomXmlBlockParser(this), parser, uri, atts);
		}
		else if ("sdt".equals(name)) {
			// At this level sdt is parsed by RowSdtParser. The paragraph and table customXml
			// parsers use SdtRunHandler and SdtBlockHandler instead.
			pushChild(new RowSdtParser(this), parser, uri, atts);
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
			// bookmarkEnd, the move range ends and both comment range markers share
			// RangeMarkerEndHandler and differ only in the element name string passed to it.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, uri, atts);
		}
		else if ("moveFromRangeStart".equals(name)) {
			// Both move range starts share MoveRangeStartHandler and are told apart by the name
			// string.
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
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, uri, atts);
		}
		else if ("commentRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, uri, atts);
		}
		else if ("customXmlInsRangeStart".equals(name)) {
			// The four customXml range kinds pair a CustomXmlRangeParser for each start with a
			// CustomXmlRangeEndHandler for each end, again keyed by the element name.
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
			// The ins, del, moveFrom and moveTo wrappers all use InlineContentParser, and the tag
			// name passed in tells the instances apart.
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
		else {
			// Any child not named above, including a misspelt one, goes to
			// parser.delegateToSubtree. No handler of this class is pushed for it.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Every callback adds to the same model in the order children finish. None removes duplicates
	 * or validates, so two customXmlPr children give two CustomXmlPrElement entries.
	 */
	@Override
	public void accept(CustomXmlPrElement obj) {
		customXml.addChild(obj);
	}

	@Override
	public void onComplete(Annotation annotation) {
		customXml.addChild(annotation);
	}

	@Override
	public void onComplete(MathParaElement comment) {
		customXml.addChild(comment);
	}

	@Override
	public void accept(ContentContainer content) {
		customXml.addChild(content);
	}

	@Override
	public void accept(CustomXmlRangeEndElement range) {
		customXml.addChild(range);
	}

	@Override
	public void accept(CustomXmlRangeStartElement start) {
		customXml.addChild(start);
	}

	@Override
	public void accept(MoveRangeStart start) {
		customXml.addChild(start);
	}

	@Override
	public void accept(RangeMarker r) {
		customXml.addChild(r);
	}

	@Override
	public void accept(BookmarkStartElement lineBreak) {
		customXml.addChild(lineBreak);
	}

	@Override
	public void accept(PermEndElement fieldCode) {
		customXml.addChild(fieldCode);
	}

	@Override
	public void accept(PermStartElement image) {
		customXml.addChild(image);
	}

	@Override
	public void accept(ProofErrElement lineBreak) {
		customXml.addChild(lineBreak);
	}

	@Override
	public void accept(RowSdtElement drawing) {
		customXml.addChild(drawing);
	}

	/**
	 * Nesting depth is kept. For example, customXml inside customXml inside customXml yields a
	 * chain of three models, each a child of the one above.
	 */
	@Override
	public void accept(CustomXmlCellElement hyperlink) {
		customXml.addChild(hyperlink);
	}

	/**
	 * tc results are added straight to the model, between whatever markers surround them in the
	 * source.
	 */
	@Override
	public void accept(TableCellElement tableCell) {
		customXml.addChild(tableCell);
	}
}
