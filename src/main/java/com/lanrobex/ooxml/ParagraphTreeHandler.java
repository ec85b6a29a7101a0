/*
 * startElement copies five optional attributes into string fields of the paragraph. startChild
 * maps each child to a handler built with this class as its listener, so results flow back into
 * the accept, addChild and onComplete methods. Math elements are matched against the namespace
 * under id -1003 instead of the default lookup used for the other names. Any child that no branch
 * matches is left to p.delegateToSubtree().
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.ParagraphTreeHandler.ParagraphCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a p element into a ParagraphElement. Each child handler reports back through one of the
 * listener interfaces below, and every result is appended to the paragraph as it completes. The
 * paragraph reaches the callback only in finish, after super.finish.
 */
public final class ParagraphTreeHandler extends  XmlElementHandler 
	implements SmartTagListener, ParagraphCustomXmlCallback, BodyListener, HyperlinkParent, DirContentListener, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, BodyContentHandler, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, ParagraphMarkPropertiesHandler.ParagraphMarkPropertiesListener, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, CustomXmlRangeParser.Listener, SimpleFieldListener {
	public interface ParagraphCallback {
		void onComplete(ParagraphElement p);
	}
	
	private ParagraphCallback callback;
	
	private ParagraphElement paragraph;
	
	public ParagraphTreeHandler(ParagraphCallback callback) {
		super("p");
		
		this.callback = callback;
		paragraph = new ParagraphElement();
		paragraph.setName("p");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(paragraph);
	}
	
	@Override
	public final void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		
		 // Each key is the prefix of the namespace under id -1 with the attribute name appended
		 // directly, because a.getValue(String) looks up the qualified name; the lookup only hits
		 // when that concatenation equals the qName as written in the document.
		 String name , s , prefix;
		 prefix = p.findNamespace(-1).prefix;
		 name = prefix + "rsidRPr";
		 // Field names differ from the attribute names: rsidRPr goes to styleName, rsidR to
		 // nameAttr, rsidDel to valAttr, rsidP to lookupKey and rsidRDefault to stringTag. Values
		 // are kept as raw strings, and a missing attribute leaves its field as it was.
		 if ((s = a.getValue(name)) != null) {
			 paragraph.styleName = s;
		 }
		 name = prefix + "rsidR";
		 if ((s = a.getValue(name)) != null) {
			 paragraph.nameAttr = s;
		 }
		 name = prefix + "rsidDel";
		 if ((s = a.getValue(name)) != null) {
			 paragraph.valAttr = s;
		 }
		 name = prefix + "rsidP";
		 if ((s = a.getValue(name)) != null) {
			 paragraph.lookupKey = s;
		 }
		 name = prefix + "rsidRDefault";
		 if ((s = a.getValue(name)) != null) {
			 paragraph.stringTag = s;
		 }
	}
	
	@Override
	public final void startChild(XmlParser p, String namespace, Attributes a) throws SAXException {
		// name is derived once with localName(namespace, p) and serves every branch except
		// oMathPara and oMath, which strip the prefix against a different namespace.
		String name = localName(namespace, p);
		if ("pPr".equals(name)) {
			pushChild(new ParagraphMarkPropertiesHandler(this), p, namespace, a);
		}  else if ("customXml".equals(name)) {
			pushChild(new ParagraphCustomXmlParser(this), p, namespace, a);
		} else if ("smartTag".equals(name)) {
			pushChild(new SmartTagHandler(this), p, namespace, a);
		} else if ("sdt".equals(name)) {
			pushChild(new SdtRunHandler(this), p, namespace, a);
		} else if ("dir".equals(name)) {
			pushChild(new BidiDirection(this), p, namespace, a);
		} else if ("bdo".equals(name)) {
			pushChild(new BidiOverrideHandler(this), p, namespace, a);
		} else if ("r".equals(name)) {
			// Runs are read by RunElementParser and come back one at a time, so several r children
			// are appended in order among the paragraph's other children.
			pushChild(new RunElementParser(this), p, namespace, a);
		} else if ("proofErr".equals(name)) {
			pushChild(new ProofErrHandler(this), p, namespace, a);
		} else if ("permStart".equals(name)) {
			pushChild(new PermStartHandler(this), p, namespace, a);
		} else if ("permEnd".equals(name)) {
			pushChild(new PermEndHandler(this), p, namespace, a);
		} else if ("bookmarkStart".equals(name)) {
			// Each range marker handler gets the element's exact name as a literal, which is all
			// that tells uses of a shared handler class apart. bookmarkEnd and the move range ends
			// share RangeMarkerEndHandler, and both move range starts share MoveRangeStartHandler.
			pushChild(new BookmarkStartHandler(this), p, namespace, a);
		} else if ("bookmarkEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), p, namespace, a);
		} else if ("moveFromRangeStart".equals(name)) {
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), p, namespace, a);
		} else if ("moveFromRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), p, namespace, a);
		} else if ("moveToRangeStart".equals(name)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), p, namespace, a);
		} else if ("moveToRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), p, namespace, a);
		} else if ("commentRangeStart".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), p, namespace, a);
		} else if ("commentRangeEnd".equals(name)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), p, namespace, a);
		} else if ("customXmlInsRangeStart".equals(name)) {
			// The custom XML ranges pair CustomXmlRangeParser for every Start name with
			// CustomXmlRangeEndHandler for every End name, again keyed only by the literal passed
			// in.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), p, namespace, a);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), p, namespace, a);
		} else if ("customXmlDelRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), p, namespace, a);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), p, namespace, a);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), p, namespace, a);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), p, namespace, a);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), p, namespace, a);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), p, namespace, a);
		} else if ("ins".equals(name)) {
			// ins, del, moveFrom and moveTo all use InlineContentParser; the name argument is the
			// only difference between them.
			pushChild(new InlineContentParser(this, "ins"), p, namespace, a);
		} else if ("del".equals(name)) {
			pushChild(new InlineContentParser(this, "del"), p, namespace, a);
		} else if ("moveFrom".equals(name)) {
			pushChild(new InlineContentParser(this, "moveFrom"), p, namespace, a);
		} else if ("moveTo".equals(name)) {
			pushChild(new InlineContentParser(this, "moveTo"), p, namespace, a);
		} else if ("oMathPara".equals(stripPrefix(namespace, p.findNamespace(-1003)))) {
			// The equations (math namespace, id -1003) come back read into their atoms through the
			// two onComplete overloads.
			pushChild(new OMathParaHandler(this), p, namespace, a);
		} else if ("oMath".equals(stripPrefix(namespace, p.findNamespace(-1003)))) {
			// oMathPara is tested first. An element whose stripped name is neither oMathPara nor
			// oMath for that namespace falls through to the remaining local-name tests.
			pushChild(new OMathHandler(this), p, namespace, a);
		} else if ("fldSimple".equals(name)) {
			pushChild(new SimpleFieldParser(this), p, namespace, a);
		} else if ("hyperlink".equals(name)) {
			pushChild(new HyperlinkElement(this), p, namespace, a);
		} else if ("subDoc".equals(name)) {
			// subDoc is read by SubDocHandler under the name subDoc, the same handler class
			// ObjectHandler uses for movie.
			pushChild(new SubDocHandler(this, "subDoc"), p, namespace, a);
		} else {
			p.delegateToSubtree();
		}
	}
	
	/**
	 * Every listener method below only appends the reported child to paragraph as it arrives, so
	 * children keep document order whatever their kind. No kind is held in a separate field, and
	 * nothing is deduplicated.
	 */
	@Override
	public final void addChild(PartReference child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(Body child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(SimpleFieldElement child) {
		paragraph.addChild(child);
	}
	
	/**
	 * A bare oMath directly under the paragraph arrives here as an Annotation; equations inside an
	 * oMathPara arrive instead inside the MathParaElement passed to the overload below.
	 */
	@Override
	public final void onComplete(Annotation math) {
		paragraph.addChild(math);
	}
	
	@Override
	public final void onComplete(MathParaElement mathPara) {
		paragraph.addChild(mathPara);
	}
	
	@Override
	public final void accept(ContentContainer child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(CustomXmlRangeEndElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(CustomXmlRangeStartElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(MoveRangeStart child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(RangeMarker child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(BookmarkStartElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(PermEndElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(PermStartElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(ProofErrElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(RunElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(BidiOverrideElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(DirContent child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(ParagraphPropertiesElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void onComplete(SdtRunElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(SmartTagElement child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(Paragraph child) {
		paragraph.addChild(child);
	}

}
