/*
 * Collects the children of a table element into one TableElement named "tbl". startElement picks a
 * child handler by the exact local name and passes this parser as its listener; each callback then
 * appends the child's result to content through addChild, in arrival order. onOpen hands content
 * to the listener after the superclass's onOpen. Children with no matching name are delegated to
 * the subtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for a <tbl> element
 */
public final class TableParser extends XmlElementHandler implements BodyListener, BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, ContentSink, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener,
		ProofErrHandler.ProofErrListener, SdtBlockHandler.SdtBlockListener, TableRowParser.TableRowListener, TablePropertiesWithChangeHandler.Listener, TblGridWithChangeHandler.TblGridWithChangeListener, CustomXmlRangeParser.CustomXmlRangeListener {
	/**
	 * Must be non-null by the time onOpen runs, since it is called there without a check.
	 */
	private TableListener listener;
	/**
	 * The one TableElement for this parser, created in the constructor and passed by reference in
	 * onOpen, so children added afterwards still show up in it.
	 */
	private TableElement content;

	public interface TableListener {
		void onParsed(TableElement content);
	}

	public TableParser(TableListener listener) {
		super("tbl");
		this.listener = listener;
		this.content = new TableElement();
		content.setName("tbl");
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
		listener.onParsed(content);
	}

	/**
	 * Only forwards to the superclass; no attribute of the table element itself is copied into
	 * content here.
	 */
	@Override
	public final void init(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.init(tag, attrs, parser);
	}

	/**
	 * Comparisons use String.equals, so matching is exact and case-sensitive; the first matching
	 * branch pushes its handler and returns.
	 */
	@Override
	public final void startElement(XmlParser parser, String name, Attributes attr) throws SAXException {

		String localName = localName(name, parser);

		if ("tblPr".equals(localName)) {
			pushChild(new TablePropertiesWithChangeHandler(this), parser, name, attr);
			return;
		}

		// tblGrid element
		if ("tblGrid".equals(localName)) {
			pushChild(new TblGridWithChangeHandler(this), parser, name, attr);
			return;
		}

		// tr element
		if ("tr".equals(localName)) {
			pushChild(new TableRowParser(this), parser, name, attr);
			return;
		}

		// sdt element

		if ("sdt".equals(localName)) {
			pushChild(new SdtBlockHandler(this), parser, name, attr);
			return;
		}

		if ("proofErr".equals(localName)) {
			pushChild(new ProofErrHandler(this), parser, name, attr);
			return;
		}
		if ("permStart".equals(localName)) {
			pushChild(new PermStartHandler(this), parser, name, attr);
			return;
		}
		if ("permEnd".equals(localName)) {
			pushChild(new PermEndHandler(this), parser, name, attr);
			return;
		}
		if ("bookmarkStart".equals(localName)) {
			pushChild(new BookmarkStartHandler(this), parser, name, attr);
			return;
		}

		if ("bookmarkEnd".equals(localName)) {
			// bookmarkEnd and the other end markers share RangeMarkerEndHandler and are told apart
			// only by the localName they are given.
			pushChild(new RangeMarkerEndHandler(this, localName), parser, name, attr);
			return;
		}

		// move range elements

		if ("moveFromRangeStart".equals(localName)) {
			pushChild(new MoveRangeStartHandler(this, localName), parser, name, attr);
			return;
		}
		if ("moveFromRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, localName), parser, name, attr);
			return;
		}
		if ("moveToRangeStart".equals(localName)) {
			pushChild(new MoveRangeStartHandler(this, localName), parser, name, attr);
			return;
		}
		if ("moveToRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, localName), parser, name, attr);
			return;
		}

		// comment range elements

		if ("commentRangeStart".equals(localName)) {
			// commentRangeStart is also given to RangeMarkerEndHandler, the same handler as the
			// end markers, with its own name passed in.
			pushChild(new RangeMarkerEndHandler(this, localName), parser, name, attr);
			return;
		}
		if ("commentRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, localName), parser, name, attr);
			return;
		}

		// custom xml range elements

		if ("customXmlInsRangeStart".equals(localName)) {
			// Each custom XML range start goes to CustomXmlRangeParser and each end to
			// CustomXmlRangeEndHandler, both receiving the element name to keep the four kinds
			// apart.
			pushChild(new CustomXmlRangeParser(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlInsRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlDelRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlDelRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlMoveFromRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlMoveFromRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlMoveToRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, localName), parser, name, attr);
			return;
		}
		if ("customXmlMoveToRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, localName), parser, name, attr);
			return;
		}

		// revision elements

		if ("ins".equals(localName)) {
			// The four revision wrappers ins, del, moveFrom and moveTo share InlineContentParser,
			// which is given the element name.
			pushChild(new InlineContentParser(this, localName), parser, name, attr);
			return;
		}
		if ("del".equals(localName)) {
			pushChild(new InlineContentParser(this, localName), parser, name, attr);
			return;
		}
		if ("moveFrom".equals(localName)) {
			pushChild(new InlineContentParser(this, localName), parser, name, attr);
			return;
		}
		if ("moveTo".equals(localName)) {
			pushChild(new InlineContentParser(this, localName), parser, name, attr);
			return;
		}

		// math elements

		// paragraph
		if ("oMathPara".equals(localName)) {
			pushChild(new OMathParaHandler(this), parser, name, attr);
			return;
		}
		// equation
		if ("oMath".equals(localName)) {
			pushChild(new OMathHandler(this), parser, name, attr);
			return;
		}

		// Any other child, including a tag that differs only in case from a name above, is
		// delegated to the subtree rather than added to content.
		parser.delegateToSubtree();
	}

	/**
	 * Every callback below just appends its argument to content, so children keep the order in
	 * which the callbacks arrive; none is filtered or merged here.
	 */
	@Override
	public final void accept(TablePropertiesWithChange child) {
		content.addChild(child);
	}

	@Override
	public final void accept(TableGridElement child) {
		content.addChild(child);
	}

	@Override
	public final void onRowProperties(TableRowElement child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(SdtBlock child) {
		content.addChild(child);
	}

	@Override
	public final void accept(ProofErrElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(PermStartElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(PermEndElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(BookmarkStartElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(RangeMarker child) {
		content.addChild(child);
	}

	@Override
	public final void accept(MoveRangeStart child) {
		content.addChild(child);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(ContentContainer child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(MathParaElement child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(Annotation child) {
		// Supporting a new child element needs both a branch in startElement and a matching
		// callback that calls addChild, since content is the only store.
		content.addChild(child);
	}
}
