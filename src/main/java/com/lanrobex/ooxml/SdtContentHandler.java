/*
 * Turns the children of one content-control body into typed objects and gathers them in one
 * SdtContentElement. startChild picks a child handler by local tag name and passes this object as
 * that handler's listener, which is why the class implements so many listener and acceptor
 * interfaces. Each callback from those handlers is a single addChild on the shared content object.
 * Tags with no branch go to p.delegateToSubtree and get no handler here. finish hands the gathered
 * object to the listener given at construction.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.OMathHandler.OMathCallback;
import com.lanrobex.ooxml.OMathParaHandler.OMathParaCallback;
import com.lanrobex.ooxml.SdtRunHandler.SdtRunListener;
import org.xml.sax.SAXException;

/**
 * Builds a SdtContentElement named "sdtContent" from the children of one sdtContent element and hands
 * it to the listener once the element closes. Each recognised child gets its own handler with this
 * object as its listener. Finished child objects come back through the acceptChild, accept and
 * onComplete callbacks below and are appended in the order they complete.
 */
public final class SdtContentHandler extends XmlElementHandler implements SmartTagListener, ParagraphCustomXmlCallback, BodyListener, HyperlinkParent, DirContentListener, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, ChildAcceptor1, ChildAcceptor2, ChildAcceptor3, ChildAcceptor4, ChildAcceptor5, ChildAcceptor6, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener, SimpleFieldListener {

	/**
	 * Called from finish with the gathered content. It is not checked for null here, so a null
	 * listener shows up only as a failure when the element closes.
	 */
	private SdtContentListener									listener;
	/**
	 * Created in the constructor and never replaced, so every callback below writes into the same
	 * object the listener later gets. An instance therefore serves a single sdtContent element,
	 * and reusing it would add a second element's children to the first.
	 */
	private SdtContentElement								content;

	/**
	 * The tag name goes both to the base class and to the element object, so the handler and the
	 * object it builds carry the same name.
	 */
	public SdtContentHandler(SdtContentListener listener) {
		super("sdtContent");

		this.listener = listener;
		this.content = new SdtContentElement();
		content.setName("sdtContent");
	}

	/**
	 * super.finish runs before the listener call, so the base class finishes its end-of-element
	 * work before the content leaves this handler. The listener gets the same SdtContentElement object
	 * the children were added to.
	 */
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(content);
	}

	/**
	 * No attributes of sdtContent are read. The override only forwards to the base class, unlike
	 * the change handlers in this package, which copy id, author and date.
	 */
	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	/**
	 * Each branch compares the local name but passes the original qualified name on to pushChild,
	 * and returns right after. The first matching tag wins, and no branch falls through to the
	 * delegation at the end. A new tag needs its own branch with a return and a matching callback
	 * below; without the return it would also reach delegateToSubtree.
	 */
	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		if ("customXml".equals(actualName)) {
			pushChild(new ParagraphCustomXmlParser(this), p, name, attributes2);
			return;
		}

		if ("smartTag".equals(actualName)) {
			pushChild(new SmartTagHandler(this), p, name, attributes2);
			return;
		}

		if ("sdt".equals(actualName)) {
			pushChild(new SdtRunHandler(this), p, name, attributes2);
			return;
		}

		if ("dir".equals(actualName)) {
			pushChild(new BidiDirection(this), p, name, attributes2);
			return;
		}

		if ("bdo".equals(actualName)) {
			pushChild(new BidiOverrideHandler(this), p, name, attributes2);
			return;
		}

		if ("r".equals(actualName)) {
			pushChild(new RunElementParser(this), p, name, attributes2);
			return;
		}

		if ("proofErr".equals(actualName)) {
			pushChild(new ProofErrHandler(this), p, name, attributes2);
			return;
		}

		if ("permStart".equals(actualName)) {
			pushChild(new PermStartHandler(this), p, name, attributes2);
			return;
		}

		if ("permEnd".equals(actualName)) {
			pushChild(new PermEndHandler(this), p, name, attributes2);
			return;
		}

		if ("bookmarkStart".equals(actualName)) {
			pushChild(new BookmarkStartHandler(this), p, name, attributes2);
			return;
		}

		if ("bookmarkEnd".equals(actualName)) {
			// The three range-end tags share RangeMarkerEndHandler and differ only in the tag name
			// string handed to its constructor.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), p, name, attributes2);
			return;
		}

		if ("moveFromRangeStart".equals(actualName)) {
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), p, name, attributes2);
			return;
		}

		if ("moveFromRangeEnd".equals(actualName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), p, name, attributes2);
			return;
		}

		if ("moveToRangeStart".equals(actualName)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), p, name, attributes2);
			return;
		}

		if ("moveToRangeEnd".equals(actualName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), p, name, attributes2);
			return;
		}

		if ("commentRangeStart".equals(actualName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), p, name, attributes2);
			return;
		}

		if ("commentRangeEnd".equals(actualName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), p, name, attributes2);
			return;
		}

		// The custom XML revision ranges use CustomXmlRangeParser for start tags and
		// CustomXmlRangeEndHandler for end tags. Each is given the exact tag name it was chosen
		// for.
		if ("customXmlInsRangeStart".equals(actualName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlInsRangeEnd".equals(actualName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlDelRangeStart".equals(actualName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlDelRangeEnd".equals(actualName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveFromRangeStart".equals(actualName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveFromRangeEnd".equals(actualName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveToRangeStart".equals(actualName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), p, name, attributes2);
			return;
		}

		if ("customXmlMoveToRangeEnd".equals(actualName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), p, name, attributes2);
			return;
		}

		// ins, del, moveFrom and moveTo all use InlineContentParser and are told apart only by the
		// name string it is given.
		if ("ins".equals(actualName)) {
			pushChild(new InlineContentParser(this, "ins"), p, name, attributes2);
			return;
		}

		if ("del".equals(actualName)) {
			pushChild(new InlineContentParser(this, "del"), p, name, attributes2);
			return;
		}

		if ("moveFrom".equals(actualName)) {
			pushChild(new InlineContentParser(this, "moveFrom"), p, name, attributes2);
			return;
		}

		if ("moveTo".equals(actualName)) {
			pushChild(new InlineContentParser(this, "moveTo"), p, name, attributes2);
			return;
		}

		if ("oMathPara".equals(actualName)) {
			pushChild(new OMathParaHandler(this), p, name, attributes2);
			return;
		}

		if ("oMath".equals(actualName)) {
			pushChild(new OMathHandler(this), p, name, attributes2);
			return;
		}

		if ("fldSimple".equals(actualName)) {
			pushChild(new SimpleFieldParser(this), p, name, attributes2);
			return;
		}

		if ("hyperlink".equals(actualName)) {
			pushChild(new HyperlinkElement(this), p, name, attributes2);
			return;
		}

		if ("subDoc".equals(actualName)) {
			pushChild(new SubDocHandler(this, "subDoc"), p, name, attributes2);
			return;
		}

		// Reached only when no branch matched. No child handler with this object as listener is
		// created, so that child adds nothing to content through this class.
		p.delegateToSubtree();
	}

	@Override
	public final void addChild(PartReference value) {
		content.addChild(value);
	}

	@Override
	public final void accept(Body content) {
		// The parameter is named content and hides the field, so the this prefix is required.
		// Without it, the call would go to the incoming Body instead of the gathered content.
		this.content.addChild(content);
	}

	@Override
	public final void addChild(SimpleFieldElement child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(Annotation child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(MathParaElement annotation) {
		content.addChild(annotation);
	}

	@Override
	public final void accept(ContentContainer child) {
		content.addChild(child);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement value) {
		content.addChild(value);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement value) {
		content.addChild(value);
	}

	@Override
	public final void accept(MoveRangeStart value) {
		content.addChild(value);
	}

	@Override
	public final void accept(RangeMarker value) {
		content.addChild(value);
	}

	@Override
	public final void accept(BookmarkStartElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(PermEndElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(PermStartElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(ProofErrElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(RunElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(BidiOverrideElement content) {
		// Same shadowing as in accept(Body): this.content targets the field, not the
		// BidiOverrideElement parameter.
		this.content.addChild(content);
	}

	@Override
	public final void accept(DirContent child) {
		content.addChild(child);
	}

	@Override
	public final void onComplete(SdtRunElement value) {
		content.addChild(value);
	}

	@Override
	public final void accept(SmartTagElement child) {
		content.addChild(child);
	}

	@Override
	public final void accept(Paragraph child) {
		content.addChild(child);
	}
}
