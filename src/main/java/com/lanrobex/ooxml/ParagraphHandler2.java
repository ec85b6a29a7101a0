package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a p element into a Paragraph3. Each child handler reports back through one of the
 * listener interfaces below, and every result is appended to the paragraph as it completes. The
 * paragraph reaches the callback only in finish, after super.finish.
 */
public final class ParagraphHandler2 extends  ElementHandler2 
	implements 
		BookmarkStartHandler.Listener, // bookmarkStart
		CustomXmlRangeEndHandler.Listener, // customXmlDelRangeEnd customXmlMoveFromRangeEnd customXmlMoveToRangeEnd customXmlInsRangeEnd
		RangeMarkerEndHandler.Listener, // bookmarkEnd moveFromRangeEnd moveToRangeEnd commentRangeStart commentRangeEnd
		MoveRangeStartHandler.Listener, // moveToRangeStart moveFromRangeStart
		BodyContentHandler,
		ParagraphContent1,
		ParagraphContent2,
		ParagraphContent3,
		ParagraphContent4,
		ParagraphContent5,
		ParagraphContent6,
		OMathHandler.OMathCallback, // oMath
		OMathParaHandler.OMathParaCallback, // oMathPara
		ParagraphMarkPropertiesHandler.ParagraphMarkPropertiesListener, // pPr
		PermEndHandler.Listener, // permEnd
		PermStartHandler.Listener, // permStart
		SdtRunHandler.SdtRunListener, // sdt
		ProofErrHandler.Listener, // proofErr
		RunParser2.Listener, // r
		SubDocHandler.Listener, // subDoc
		CustomXmlRangeParser.Listener // customXmlInsRangeStart customXmlDelRangeStart customXmlMoveFromRangeStart customXmlMoveToRangeStart

{
	public interface ParagraphCallback {
		void onComplete(Paragraph3 p);
	}
	
	private ParagraphCallback callback;
	
	private Paragraph3 paragraph;
	
	public ParagraphHandler2(ParagraphCallback callback) {
		super("p");
		
		this.callback = callback;
		paragraph = new Paragraph3();
		paragraph.setName("p");
	}
	
	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		
		callback.onComplete(paragraph);
	}
	
	@Override
	public final void readAttributes(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.readAttributes(namespace, a, p);
		
		 String name , s , prefix;
		 // Attribute names are the prefix of the namespace found for key -1 plus the local name.
		 // An attribute written with a different prefix is not matched, and the field keeps its
		 // initial value.
		 prefix = p.findNamespace(-1).prefix;
		 name = prefix + "rsidRPr";
		 // The five rsid attributes are stored in general-purpose fields. rsidRPr goes to
		 // styleName, rsidR to nameAttr, rsidDel to valAttr, rsidP to lookupKey and rsidRDefault
		 // to stringTag. Code reading these fields must use this mapping.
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
		String name = resolveName(namespace, p);
		// pPr is appended through accept like any other child, at its position among the children,
		// rather than being stored apart.
		if ("pPr".equals(name)) {
			delegate(new ParagraphMarkPropertiesHandler(this), p, namespace, a);
		}  else if ("customXml".equals(name)) {
			delegate(new ParagraphCustomXmlParser(this), p, namespace, a);
		} else if ("smartTag".equals(name)) {
			delegate(new SmartTagHandler(this), p, namespace, a);
		} else if ("sdt".equals(name)) {
			delegate(new SdtRunHandler(this), p, namespace, a);
		} else if ("dir".equals(name)) {
			delegate(new BidiDirection(this), p, namespace, a);
		} else if ("bdo".equals(name)) {
			delegate(new BidiOverrideHandler(this), p, namespace, a);
		} else if ("r".equals(name)) {
			delegate(new RunParser2(this), p, namespace, a);
		} else if ("proofErr".equals(name)) {
			delegate(new ProofErrHandler(this), p, namespace, a);
		} else if ("permStart".equals(name)) {
			delegate(new PermStartHandler(this), p, namespace, a);
		} else if ("permEnd".equals(name)) {
			delegate(new PermEndHandler(this), p, namespace, a);
		} else if ("bookmarkStart".equals(name)) {
			delegate(new BookmarkStartHandler(this), p, namespace, a);
		} else if ("bookmarkEnd".equals(name)) {
			// One RangeMarkerEndHandler class serves bookmarkEnd, the move range ends and both
			// comment range markers. The element name passed in distinguishes them.
			delegate(new RangeMarkerEndHandler(this, "bookmarkEnd"), p, namespace, a);
		} else if ("moveFromRangeStart".equals(name)) {
			delegate(new MoveRangeStartHandler(this, "moveFromRangeStart"), p, namespace, a);
		} else if ("moveFromRangeEnd".equals(name)) {
			delegate(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), p, namespace, a);
		} else if ("moveToRangeStart".equals(name)) {
			delegate(new MoveRangeStartHandler(this, "moveToRangeStart"), p, namespace, a);
		} else if ("moveToRangeEnd".equals(name)) {
			delegate(new RangeMarkerEndHandler(this, "moveToRangeEnd"), p, namespace, a);
		} else if ("commentRangeStart".equals(name)) {
			delegate(new RangeMarkerEndHandler(this, "commentRangeStart"), p, namespace, a);
		} else if ("commentRangeEnd".equals(name)) {
			delegate(new RangeMarkerEndHandler(this, "commentRangeEnd"), p, namespace, a);
		} else if ("customXmlInsRangeStart".equals(name)) {
			// Custom XML range starts go to CustomXmlRangeParser and their ends to
			// CustomXmlRangeEndHandler, each given its own element name.
			delegate(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), p, namespace, a);
		} else if ("customXmlInsRangeEnd".equals(name)) {
			delegate(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), p, namespace, a);
		} else if ("customXmlDelRangeStart".equals(name)) {
			delegate(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), p, namespace, a);
		} else if ("customXmlDelRangeEnd".equals(name)) {
			delegate(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), p, namespace, a);
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			delegate(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), p, namespace, a);
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			delegate(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), p, namespace, a);
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			delegate(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), p, namespace, a);
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			delegate(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), p, namespace, a);
		} else if ("ins".equals(name)) {
			// ins, del, moveFrom and moveTo share InlineContentParser. The name passed in is what
			// separates insertions from deletions and moves.
			delegate(new InlineContentParser(this, "ins"), p, namespace, a);
		} else if ("del".equals(name)) {
			delegate(new InlineContentParser(this, "del"), p, namespace, a);
		} else if ("moveFrom".equals(name)) {
			delegate(new InlineContentParser(this, "moveFrom"), p, namespace, a);
		} else if ("moveTo".equals(name)) {
			delegate(new InlineContentParser(this, "moveTo"), p, namespace, a);
		} else if ("oMathPara".equals(name)) {
			// Math children are not parsed. OMathParaHandler and OMathHandler return named
			// placeholders through the two onComplete overloads.
			delegate(new OMathParaHandler(this), p, namespace, a);
		} else if ("oMath".equals(name)) {
			delegate(new OMathHandler(this), p, namespace, a);
		} else if ("fldSimple".equals(name)) {
			delegate(new SimpleField2(this), p, namespace, a);
		} else if ("hyperlink".equals(name)) {
			delegate(new HyperlinkElement(this), p, namespace, a);
		} else if ("subDoc".equals(name)) {
			delegate(new SubDocHandler(this, "subDoc"), p, namespace, a);
		} else {
			// Any child not listed above is skipped with its whole subtree, so unfamiliar markup
			// does not end the paragraph.
			p.delegateToSubtree();
		}
	}
	
	@Override
	public final void addChild(Bookmark3 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Body child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Paragraph4 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void onComplete(Annotation math) {
		paragraph.addChild(math);
	}
	
	@Override
	public final void onComplete(Comment2 mathPara) {
		paragraph.addChild(mathPara);
	}
	
	@Override
	public final void addChild(ContentContainer child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(CustomXmlRangeEnd2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(CustomXmlRangeStart2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(RangeStart2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(RangeMarker child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(LineBreak2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(FieldCode2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Image child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Break2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Run4 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(DocumentBody child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Paragraph2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void accept(ParagraphProperties4 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(SdtRun2 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Hyperlink3 child) {
		paragraph.addChild(child);
	}
	
	@Override
	public final void addChild(Paragraph child) {
		paragraph.addChild(child);
	}

}
