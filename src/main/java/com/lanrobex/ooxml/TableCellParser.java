/*
 * Parses a tc element into a TableCellElement. startElement stores the prefixed id attribute.
 * startChild creates a handler for each recognised child: cell properties, paragraphs, nested
 * tables, sdt, custom XML, range and permission markers, revision wrappers, math and altChunk.
 * Each handler reports back through one of the callbacks below, and all of them add to the same
 * cell. finish then gives the completed cell to the TableCellListener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// <xs:complexType name="CT_Tc">
public final class TableCellParser extends XmlElementHandler implements BodyListener,
		AltChunkElement.Listener, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, CustomXmlContentHandler, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, ParagraphTreeHandler.ParagraphCallback, PermEndHandler.Listener, PermStartHandler.Listener, ProofErrHandler.Listener, SdtParser.SdtListener, TableParser.TableListener, TcPrHandler.TcPrListener, CustomXmlRangeParser.Listener {
	/**
	 * Filled in place by every callback. Properties from tcPr are added as a child like any other
	 * content, not stored in a separate field.
	 */
	private TableCellElement cell;
	/**
	 * Receives the cell once, in finish, after super.finish has run.
	 */
	private TableCellListener listener;

	public TableCellParser(TableCellListener listener) {
		super("tc");
		this.listener = listener;
		this.cell = new TableCellElement();
		this.cell.setName("tc");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(cell);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		// The base class handles the start tag before the id attribute is read.
		super.startElement(uri, attributes, parser);
		// prefix of the namespace registered under id -1
		String prefix = parser.findNamespace(-1).prefix;
		{
			// The key is prefix + "id"; with a prefix of "w:" that is "w:id". An absent id leaves
			// cell.id at its initial value.
			String value = attributes.getValue(prefix + "id");
			if (value != null) {
				cell.id = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name,
			Attributes attributes) throws SAXException {
		String localName = localName(name, parser);
		if ("tcPr".equals(localName)) {
			// No ordering is enforced: the WordTableCellProperties is added wherever its handler
			// reports, so consumers cannot assume it is the first child.
			pushChild(new TcPrHandler(this), parser, name, attributes);
			return;

		}
		if ("customXml".equals(localName)) {
			// Cell-level customXml uses CustomXmlPartHandler rather than the paragraph variant
			// used inside simple fields.
			pushChild(new CustomXmlPartHandler(this), parser, name, attributes);
			return;

		}
		if ("sdt".equals(localName)) {
			// A block sdt goes to SdtParser and returns through deliverSdt.
			pushChild(new SdtParser(this), parser, name, attributes);
			return;

		}
		if ("p".equals(localName)) {
			// Paragraphs use ParagraphTreeHandler, with this cell as their callback.
			pushChild(new ParagraphTreeHandler(this), parser, name, attributes);
			return;

		}
		if ("tbl".equals(localName)) {
			// Nested tables are parsed by TableParser with this cell as listener. Each table is
			// added as one child through onParsed.
			pushChild(new TableParser(this), parser, name, attributes);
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
			pushChild(new BookmarkStartHandler(this), parser, name, attributes);
			return;

		}
		if ("bookmarkEnd".equals(localName)) {
			// Range-end names share RangeMarkerEndHandler and move range starts share
			// MoveRangeStartHandler. Each is given the element name it was created for.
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
			// The custom XML range branches mirror those in SimpleFieldParser: starts use
			// CustomXmlRangeParser and ends use CustomXmlRangeEndHandler.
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
			// The revision wrappers ins, del, moveFrom and moveTo share InlineContentParser, with
			// the name as its label.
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
		if ("altChunk".equals(localName)) {
			// altChunk results return through acceptAltChunk.
			pushChild(new AltChunkElement(this), parser, name, attributes);
			return;

		}
		// Any unmatched name, including a run placed directly in the cell, goes to
		// delegateToSubtree rather than to a callback.
		parser.delegateToSubtree();
	}

	/**
	 * Every callback from here on is one cell.addChild call, so children appear in the order
	 * handlers report, whatever their type.
	 */
	@Override
	public final void accept(ParagraphBody paragraphBody) {
		cell.addChild(paragraphBody);
	}

	/**
	 * Block-level sdt content arrives as BlockSdtElement and is appended like ordinary content.
	 */
	@Override
	public final void deliverSdt(BlockSdtElement drawingInfo) {
		cell.addChild(drawingInfo);
	}

	@Override
	public final void onComplete(ParagraphElement paragraph) {
		cell.addChild(paragraph);
	}

	/**
	 * Parameter names in these callbacks do not reflect their types; only the parameter type
	 * decides which handler result arrives where.
	 */
	@Override
	public final void onParsed(TableElement paragraph) {
		cell.addChild(paragraph);
	}

	@Override
	public final void accept(ProofErrElement break2) {
		cell.addChild(break2);
	}

	@Override
	public final void accept(PermStartElement image) {
		cell.addChild(image);
	}

	@Override
	public final void accept(PermEndElement fieldCode) {
		cell.addChild(fieldCode);
	}

	@Override
	public final void accept(BookmarkStartElement lineBreak2) {
		cell.addChild(lineBreak2);
	}

	@Override
	public final void accept(RangeMarker rangeMarker) {
		cell.addChild(rangeMarker);
	}

	@Override
	public final void accept(MoveRangeStart rangeStart) {
		cell.addChild(rangeStart);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement rangeStart2) {
		cell.addChild(rangeStart2);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement rangeEnd) {
		cell.addChild(rangeEnd);
	}

	@Override
	public final void accept(ContentContainer contentContainer) {
		cell.addChild(contentContainer);
	}

	@Override
	public final void onComplete(MathParaElement comment) {
		cell.addChild(comment);
	}

	@Override
	public final void onComplete(Annotation annotation) {
		cell.addChild(annotation);
	}

	@Override
	public final void acceptAltChunk(AltChunk contentElement) {
		cell.addChild(contentElement);
	}

	@Override
	public final void accept(WordTableCellProperties tableCellProperties) {
		cell.addChild(tableCellProperties);
	}

}
