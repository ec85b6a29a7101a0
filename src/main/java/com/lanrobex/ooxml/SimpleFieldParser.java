/*
 * Parses a fldSimple element into a SimpleFieldElement. startElement copies the instr, fldLock and
 * dirty attributes under the namespace prefix. startChild picks a handler for each inline child
 * name and passes this object as its listener, and every callback below adds its result to the one
 * field object. When the element ends, finish gives the field to the SimpleFieldListener from the
 * constructor, which for a nested field is the enclosing parser. Names that match no branch go to
 * parser.delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// <w:fldSimple>
public final class SimpleFieldParser extends XmlElementHandler implements SmartTagListener, ParagraphCustomXmlCallback, BodyListener, HyperlinkParent, DirContentListener, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, SimpleFieldListener, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, TextElementHandler.TextCallback, CustomXmlRangeParser.Listener {
	/**
	 * The field's content is collected into a SimpleFieldElement, the same type that nested fldSimple
	 * elements hand back through addChild.
	 */
	private SimpleFieldElement field;
	/**
	 * Receives the finished field from finish; nothing is sent to it earlier.
	 */
	private SimpleFieldListener listener;

	/**
	 * A nested fldSimple passes the enclosing SimpleFieldParser as its listener.
	 */
	public SimpleFieldParser(SimpleFieldListener listener) {
		super("fldSimple");
		this.listener = listener;
		this.field = new SimpleFieldElement();
		this.field.setName("fldSimple");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		// super.finish runs before the listener call, and the field is passed with every reported
		// child already added.
		super.finish(parser);
		listener.addChild(field);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		// The base class handles the start tag before any attribute is read here.
		super.startElement(uri, attributes, parser);
		// prefix of the namespace registered under id -1
		String prefix = parser.findNamespace(-1).prefix;
		// <xsd:attribute name="instr" type="s:ST_String" use="required"/>
		{
			// The lookup key is prefix + local name, so with a prefix of "w:" this reads
			// "w:instr". A missing attribute raises no error here; instr then keeps its initial
			// value.
			String value = attributes.getValue(prefix + "instr");
			if (value != null) {
				field.instr = value;
			}
		}
		// <xsd:attribute name="fldLock" type="s:ST_OnOff" use="optional"/>
		{
			// fldLock and dirty are stored as the raw attribute strings, not converted to
			// booleans.
			String value = attributes.getValue(prefix + "fldLock");
			if (value != null) {
				field.fldLock = value;
			}
		}
		// <xsd:attribute name="dirty" type="s:ST_OnOff" use="optional"/>
		{
			String value = attributes.getValue(prefix + "dirty");
			if (value != null) {
				field.dirty = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name,
			Attributes attributes) throws SAXException {
		// Names are matched by exact, case-sensitive String.equals against the resolved local
		// name.
		String localName = localName(name, parser);
		if ("fldData".equals(localName)) {
			pushChild(new TextElementHandler(this, "fldData"), parser, name, attributes);
			return;

		}
		if ("customXml".equals(localName)) {
			// Inside a field, customXml uses ParagraphCustomXmlParser, whereas table cells use
			// CustomXmlPartHandler.
			pushChild(new ParagraphCustomXmlParser(this), parser, name, attributes);
			return;

		}
		if ("smartTag".equals(localName)) {
			// SmartTag results return through accept(SmartTagElement).
			pushChild(new SmartTagHandler(this), parser, name, attributes);
			return;

		}
		if ("sdt".equals(localName)) {
			// Inline sdt uses SdtRunHandler, and its result comes back through
			// onComplete(SdtRunElement).
			pushChild(new SdtRunHandler(this), parser, name, attributes);
			return;

		}
		if ("dir".equals(localName)) {
			pushChild(new BidiDirection(this), parser, name, attributes);
			return;

		}
		if ("bdo".equals(localName)) {
			pushChild(new BidiOverrideHandler(this), parser, name, attributes);
			return;

		}
		if ("r".equals(localName)) {
			// Runs go through RunElementParser and return through accept(RunElement).
			pushChild(new RunElementParser(this), parser, name, attributes);
			return;

		}
		if ("proofErr".equals(localName)) {
			pushChild(new ProofErrHandler(this), parser, name, attributes);
			return;

		}
		if ("permStart".equals(localName)) {
			pushChild(new PermStartHandler(this), parser, name, attributes);
			return;

		}
		if ("permEnd".equals(localName)) {
			pushChild(new PermEndHandler(this), parser, name, attributes);
			return;

		}
		if ("bookmarkStart".equals(localName)) {
			// bookmarkStart has its own handler, while bookmarkEnd shares RangeMarkerEndHandler
			// with the other range-end names. Each handler is given the element name it was
			// created for.
			pushChild(new BookmarkStartHandler(this), parser, name, attributes);
			return;

		}
		if ("bookmarkEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, name, attributes);
			return;

		}
		if ("moveFromRangeStart".equals(localName)) {
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, name, attributes);
			return;

		}
		if ("moveFromRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, name, attributes);
			return;

		}
		if ("moveToRangeStart".equals(localName)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, name, attributes);
			return;

		}
		if ("moveToRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, name, attributes);
			return;

		}
		if ("commentRangeStart".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, name, attributes);
			return;

		}
		if ("commentRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, name, attributes);
			return;

		}
		if ("customXmlInsRangeStart".equals(localName)) {
			// The custom XML insert, delete, move-from and move-to range starts all share
			// CustomXmlRangeParser. Their ends share CustomXmlRangeEndHandler. Each is constructed
			// with its element name.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, name, attributes);
			return;

		}
		if ("customXmlInsRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, name, attributes);
			return;

		}
		if ("customXmlDelRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, name, attributes);
			return;

		}
		if ("customXmlDelRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, name, attributes);
			return;

		}
		if ("customXmlMoveFromRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, name, attributes);
			return;

		}
		if ("customXmlMoveFromRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, name, attributes);
			return;

		}
		if ("customXmlMoveToRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, name, attributes);
			return;

		}
		if ("customXmlMoveToRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, name, attributes);
			return;

		}
		if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo all use InlineContentParser, differing only by the
			// name passed in.
			pushChild(new InlineContentParser(this, "ins"), parser, name, attributes);
			return;

		}
		if ("del".equals(localName)) {
			pushChild(new InlineContentParser(this, "del"), parser, name, attributes);
			return;

		}
		if ("moveFrom".equals(localName)) {
			pushChild(new InlineContentParser(this, "moveFrom"), parser, name, attributes);
			return;

		}
		if ("moveTo".equals(localName)) {
			pushChild(new InlineContentParser(this, "moveTo"), parser, name, attributes);
			return;

		}
		if ("oMathPara".equals(localName)) {
			pushChild(new OMathParaHandler(this), parser, name, attributes);
			return;

		}
		if ("oMath".equals(localName)) {
			pushChild(new OMathHandler(this), parser, name, attributes);
			return;

		}
		if ("fldSimple".equals(localName)) {
			// Nested simple fields recurse with a new SimpleFieldParser whose listener is this handler.
			// Nesting depth follows the document, and the inner result arrives through
			// addChild(SimpleFieldElement).
			pushChild(new SimpleFieldParser(this), parser, name, attributes);
			return;

		}
		if ("hyperlink".equals(localName)) {
			// hyperlink uses HyperlinkElement with this object as its HyperlinkParent.
			pushChild(new HyperlinkElement(this), parser, name, attributes);
			return;

		}
		if ("subDoc".equals(localName)) {
			pushChild(new SubDocHandler(this, "subDoc"), parser, name, attributes);
			return;

		}
		// Any other child, including an unknown or misspelled name, goes to delegateToSubtree, so
		// no callback here sees it.
		parser.delegateToSubtree();
	}

	/**
	 * Every callback below is a single field.addChild call. The content order in the result
	 * therefore follows the order in which child handlers call back, not the kind of child.
	 */
	@Override
	public final void addChild(PartReference bookmark3) {
		field.addChild(bookmark3);
	}

	@Override
	public final void accept(Body body) {
		field.addChild(body);
	}

	@Override
	public final void addChild(SimpleFieldElement paragraph4) {
		field.addChild(paragraph4);
	}

	@Override
	public final void onComplete(Annotation annotation) {
		field.addChild(annotation);
	}

	@Override
	public final void onComplete(MathParaElement comment) {
		field.addChild(comment);
	}

	@Override
	public final void accept(ContentContainer contentContainer) {
		field.addChild(contentContainer);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement customXmlRangeEnd) {
		field.addChild(customXmlRangeEnd);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement customXmlRangeStart2) {
		field.addChild(customXmlRangeStart2);
	}

	@Override
	public final void accept(MoveRangeStart rangeStart) {
		field.addChild(rangeStart);
	}

	@Override
	public final void accept(RangeMarker rangeMarker) {
		field.addChild(rangeMarker);
	}

	@Override
	public final void accept(BookmarkStartElement lineBreak2) {
		field.addChild(lineBreak2);
	}

	@Override
	public final void accept(PermEndElement fieldCode) {
		field.addChild(fieldCode);
	}

	@Override
	public final void accept(PermStartElement image) {
		field.addChild(image);
	}

	@Override
	public final void accept(ProofErrElement break2) {
		field.addChild(break2);
	}

	@Override
	public final void accept(RunElement run4) {
		field.addChild(run4);
	}

	@Override
	public final void accept(BidiOverrideElement documentBody) {
		field.addChild(documentBody);
	}

	@Override
	public final void accept(DirContent paragraph2) {
		field.addChild(paragraph2);
	}

	@Override
	public final void onComplete(SdtRunElement sdtRun) {
		field.addChild(sdtRun);
	}

	@Override
	public final void accept(SmartTagElement hyperlink3) {
		field.addChild(hyperlink3);
	}

	@Override
	public final void accept(Paragraph paragraph) {
		field.addChild(paragraph);
	}

	@Override
	public final void onText(TextContent textContent) {
		// Adds the TextContent delivered by a TextElementHandler, such as the one created for
		// fldData, at the point where it reports.
		field.addChild(textContent);
	}

}
