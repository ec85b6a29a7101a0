/*
 * Handles a customXml that sits among table rows. startElement copies uri into alias and element
 * into title. startChild maps each child's local name to a handler that reports back to this
 * parser, and the callbacks add every result to the single TableCustomXml. Rows go to
 * TableRowParser and sdt goes to SdtBlockHandler, which is where this variant differs from the
 * block and paragraph ones. Children not listed are delegated to the parser.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one TableCustomXml named "customXml" from a customXml element at table level. Rows, nested
 * customXml, sdt blocks and range markers are appended in arrival order. The table reaches the
 * parent once, from finish.
 */
public final class TableCustomXmlParser extends XmlElementHandler implements BodyListener, BookmarkStartHandler.BookmarkStartListener, CustomXmlPrParser.CustomXmlPrListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, TableCustomXmlCallback, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtBlockHandler.SdtBlockListener, ProofErrHandler.ProofErrListener, TableRowParser.TableRowListener, CustomXmlRangeParser.CustomXmlRangeListener {
	/* self */
	private TableCustomXml tableCustomXml;
	/* parent */
	private TableCustomXmlCallback parent;

	/**
	 * 
	 * @param parent may not be null
	 */
	public TableCustomXmlParser(TableCustomXmlCallback parent) {
		super("customXml");
		this.parent = parent;
		// A new TableCustomXml for each parser instance, so nested levels never share a model.
		tableCustomXml = new TableCustomXml();
		tableCustomXml.setName("customXml");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		// Base class finishing runs before the hand-off. parent is not null-checked, so a null
		// parent fails at the next call.
		super.finish(parser);
		
		parent.accept(tableCustomXml);
	}

	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
		
		// The prefix under key -1 is joined to each attribute name because
		// Attributes.getValue(String) matches qualified names. An attribute with another prefix is
		// not found.
		String w = parser.findNamespace(-1).prefix;
		
		String uri2 = atts.getValue(w+"uri");
		if (uri2 != null) {
			// uri is stored in alias; when absent, alias keeps its value from TableCustomXml.
			tableCustomXml.alias = uri2;
		}
		
		String element = atts.getValue(w+"element");
		if (element != null) {
			// element is stored in title under the same absent-means-untouched rule.
			tableCustomXml.title = element;
		}
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		// The chain is checked in order and the first local name match wins. Each child element
		// gets a fresh handler.
		final String name = localName(uri, parser);
		
		if ("customXmlPr".equals(name)) {
			// customXmlPr may appear at any position and is added like any other child.
			pushChild(new CustomXmlPrParser(this), parser, uri, atts);
		}
		else if ("tr".equals(name)) {
			// Each tr gets its own TableRowParser, so rows are handled one at a time in source
			// order.
			pushChild(new TableRowParser(this), parser, uri, atts);
		}
		else if ("customXml".equals(name)) {
			// Nested customXml recurses into a new parser, whose TableCustomXml comes back through
			// accept(TableCustomXml).
			pushChild(new TableCustomXmlParser(this), parser, uri, atts);
		}
		else if ("sdt".equals(name)) {
			// sdt at table level uses SdtBlockHandler.
			pushChild(new SdtBlockHandler(this), parser, uri, atts);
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
			// RangeMarkerEndHandler, told apart only by the name string.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, uri, atts);
		}
		else if ("moveFromRangeStart".equals(name)) {
			// Both move range starts share MoveRangeStartHandler, keyed by the element name.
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
			// Each customXml range start uses CustomXmlRangeParser and each end
			// CustomXmlRangeEndHandler, keyed by the element name.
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
			// Math content is accepted at table level as well, through OMathParaHandler and
			// OMathHandler.
			pushChild(new OMathParaHandler(this), parser, uri, atts);
		}
		else if ("oMath".equals(name)) {
			pushChild(new OMathHandler(this), parser, uri, atts);
		}
		else {
			// Any other child goes to parser.delegateToSubtree, and no handler of this class is
			// pushed for it.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Callbacks add in the order children finish. None removes duplicates or validates, so two
	 * customXmlPr children give two entries.
	 */
	@Override
	public void accept(CustomXmlPrElement obj) {
		tableCustomXml.addChild(obj);
	}

	@Override
	public void onComplete(Annotation annotation) {
		tableCustomXml.addChild(annotation);
	}

	@Override
	public void onComplete(MathParaElement comment) {
		tableCustomXml.addChild(comment);
	}

	@Override
	public void accept(ContentContainer content) {
		tableCustomXml.addChild(content);
	}

	@Override
	public void accept(CustomXmlRangeEndElement range) {
		tableCustomXml.addChild(range);
	}

	@Override
	public void accept(CustomXmlRangeStartElement start) {
		tableCustomXml.addChild(start);
	}

	@Override
	public void accept(MoveRangeStart start) {
		tableCustomXml.addChild(start);
	}

	@Override
	public void accept(RangeMarker r) {
		tableCustomXml.addChild(r);
	}

	@Override
	public void accept(BookmarkStartElement lineBreak) {
		tableCustomXml.addChild(lineBreak);
	}

	@Override
	public void accept(PermEndElement fieldCode) {
		tableCustomXml.addChild(fieldCode);
	}

	@Override
	public void accept(PermStartElement image) {
		tableCustomXml.addChild(image);
	}

	@Override
	public void accept(ProofErrElement lineBreak) {
		tableCustomXml.addChild(lineBreak);
	}

	@Override
	public void onComplete(SdtBlock sdtBlock) {
		// An sdt block is added as a single child.
		tableCustomXml.addChild(sdtBlock);
	}

	@Override
	public void accept(TableCustomXml table) {
		// Results from nested customXml elements arrive here as TableCustomXml.
		tableCustomXml.addChild(table);
	}

	@Override
	public void onRowProperties(TableRowElement p) {
		// The TableRowElement passed here joins the same child list as markers and nested
		// customXml, so each row keeps its source position among them.
		tableCustomXml.addChild(p);
	}
}
