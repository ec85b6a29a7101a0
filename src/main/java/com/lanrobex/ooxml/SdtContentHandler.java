package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/**
 * Builds a TableContent named "sdtContent" from the children of one sdtContent element and hands
 * it to the listener once the element closes. Each recognised child gets its own handler with this
 * object as its listener. Finished child objects come back through the acceptChild, accept and
 * onComplete callbacks below and are appended in the order they complete.
 */
public final class SdtContentHandler extends ElementHandler2 implements BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, ChildAcceptor1, ChildAcceptor2, ChildAcceptor3, ChildAcceptor4, ChildAcceptor5, ChildAcceptor6, OMathCallback, OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunListener, ProofErrHandler.Listener, RunParser2.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener {

	public static interface Listener {
		void accept(TableContent content);
	}

	private Listener									listener;
	private TableContent								content;

	/**
	 * The listener is stored unchecked; a null listener only surfaces when finish calls it.
	 */
	public SdtContentHandler(Listener listener) {
		super("sdtContent");

		this.listener = listener;
		this.content = new TableContent();
		content.setName("sdtContent");
	}

	/**
	 * super.finish runs before the listener call, so the base class finishes its end-of-element
	 * work before the content leaves this handler. The listener gets the same TableContent object
	 * the children were added to.
	 */
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(content);
	}

	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	/**
	 * Matching uses the name resolved through the parser, while the raw name is what startChild
	 * receives. Every branch returns at once, so one tag starts at most one child handler.
	 * String.equals makes the match case-sensitive.
	 */
	@Override
	public final void handleChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = resolveName(name, p);
		if ("customXml".equals(actualName)) {
			startChild(new ParagraphCustomXmlParser(this), p, name, attributes2);
			return;
		}

		if ("smartTag".equals(actualName)) {
			startChild(new SmartTagHandler(this), p, name, attributes2);
			return;
		}

		if ("sdt".equals(actualName)) {
			startChild(new SdtRunHandler(this), p, name, attributes2);
			return;
		}

		if ("dir".equals(actualName)) {
			startChild(new BidiDirection(this), p, name, attributes2);
			return;
		}

		if ("bdo".equals(actualName)) {
			startChild(new BidiOverrideHandler(this), p, name, attributes2);
			return;
		}

		if ("r".equals(actualName)) {
			startChild(new RunParser2(this), p, name, attributes2);
			return;
		}

		if ("proofErr".equals(actualName)) {
			startChild(new ProofErrHandler(this), p, name, attributes2);
			return;
		}

		if ("permStart".equals(actualName)) {
			startChild(new PermStartHandler(this), p, name, attributes2);
			return;
		}

		if ("permEnd".equals(actualName)) {
			startChild(new PermEndHandler(this), p, name, attributes2);
			return;
		}

		if ("bookmarkStart".equals(actualName)) {
			startChild(new BookmarkStartHandler(this), p, name, attributes2);
			return;
		}

		if ("bookmarkEnd".equals(actualName)) {
			startChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), p, name, attributes2);
			return;
		}

		// Both move range start tags share one handler class, and end markers share
		// RangeMarkerEndHandler; only the tag string passed in tells the kinds apart.
		if ("moveFromRangeStart".equals(actualName)) {
			startChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), p, name, attributes2);
			return;
		}

		if ("moveFromRangeEnd".equals(actualName)) {
			startChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), p, name, attributes2);
			return;
		}

		if ("moveToRangeStart".equals(actualName)) {
			startChild(new MoveRangeStartHandler(this, "moveToRangeStart"), p, name, attributes2);
			return;
		}

		if ("moveToRangeEnd".equals(actualName)) {
			startChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), p, name, attributes2);
			return;
		}

		if ("commentRangeStart".equals(actualName)) {
			startChild(new RangeMarkerEndHandler(this, "commentRangeStart"), p, name, attributes2);
			return;
		}

		if ("commentRangeEnd".equals(actualName)) {
			startChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), p, name, attributes2);
			return;
		}

		// The four customXml range pairs reuse two handler classes and differ only by the tag
		// string passed to them.
		if ("customXmlInsRangeStart".equals(actualName)) {
			startChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlInsRangeEnd".equals(actualName)) {
			startChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlDelRangeStart".equals(actualName)) {
			startChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlDelRangeEnd".equals(actualName)) {
			startChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveFromRangeStart".equals(actualName)) {
			startChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveFromRangeEnd".equals(actualName)) {
			startChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveToRangeStart".equals(actualName)) {
			startChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveToRangeEnd".equals(actualName)) {
			startChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), p, name, attributes2);
			return;
		}

		// The revision wrappers ins, del, moveFrom and moveTo are all parsed as inline content
		// under their own tag name.
		if ("ins".equals(actualName)) {
			startChild(new InlineContentParser(this, "ins"), p, name, attributes2);
			return;
		}

		if ("del".equals(actualName)) {
			startChild(new InlineContentParser(this, "del"), p, name, attributes2);
			return;
		}

		if ("moveFrom".equals(actualName)) {
			startChild(new InlineContentParser(this, "moveFrom"), p, name, attributes2);
			return;
		}

		if ("moveTo".equals(actualName)) {
			startChild(new InlineContentParser(this, "moveTo"), p, name, attributes2);
			return;
		}

		if ("oMathPara".equals(actualName)) {
			startChild(new OMathParaHandler(this), p, name, attributes2);
			return;
		}

		if ("oMath".equals(actualName)) {
			startChild(new OMathHandler(this), p, name, attributes2);
			return;
		}

		if ("fldSimple".equals(actualName)) {
			startChild(new SimpleField2(this), p, name, attributes2);
			return;
		}

		if ("hyperlink".equals(actualName)) {
			startChild(new HyperlinkElement(this), p, name, attributes2);
			return;
		}

		if ("subDoc".equals(actualName)) {
			startChild(new SubDocHandler(this, "subDoc"), p, name, attributes2);
			return;
		}

		// Any tag not listed above is passed to delegateToSubtree rather than given a handler
		// here.
		p.delegateToSubtree();
	}

	/**
	 * Every callback below only appends to content with no duplicate check, so a repeated child
	 * element yields a repeated entry.
	 */
	@Override
	public final void acceptChild(Bookmark3 value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(Body content) {
		this.content.addChild(content);
	}

	@Override
	public final void acceptChild(Paragraph4 child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(Annotation child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(Comment2 annotation) {
		content.addChild(annotation);
	}

	@Override
	public final void acceptChild(ContentContainer child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(CustomXmlRangeEnd2 value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(CustomXmlRangeStart2 value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(RangeStart2 value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(RangeMarker value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(LineBreak2 child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(FieldCode2 child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(Image child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(Break2 child) {
		content.addChild(child);
	}

	@Override
	public final void accept(Run4 child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(DocumentBody content) {
		this.content.addChild(content);
	}

	@Override
	public final void acceptChild(Paragraph2 child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(SdtRun2 value) {
		content.addChild(value);
	}

	@Override
	public final void acceptChild(Hyperlink3 child) {
		content.addChild(child);
	}

	@Override
	public final void acceptChild(Paragraph child) {
		content.addChild(child);
	}
}
