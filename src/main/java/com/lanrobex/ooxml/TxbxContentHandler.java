package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects the block-level content of one txbxContent element into a DocumentContent, delivered
 * when the element closes. Each kind of child has its own handler and add method. The add calls
 * happen in document order as each child closes.
 */
public final class TxbxContentHandler extends ElementHandler2 implements AltChunkElement.Listener,
				RangeMarkerEndHandler.RangeMarkerEndCallback, MoveRangeStartHandler.MoveRangeStartCallback,
				CustomXmlRangeParser.CustomXmlRangeCallback, CustomXmlRangeEndHandler.CustomXmlRangeEndCallback,
				PermStartHandler.PermStartCallback, PermEndHandler.PermEndCallback, ProofErrHandler.ProofErrCallback,
				BookmarkStartHandler.BookmarkStartCallback, OMathParaHandler.OMathParaCallback,
				OMathHandler.OMathCallback, ParagraphContentHandler, CustomXmlContentHandler,
				ParagraphHandler2.ParagraphCallback,
				TableHandler2.TableCallback, SdtParser.SdtListener {
	public interface TxbxContentCallback {
		public void onContent(final DocumentContent content);
	}
	
	private TxbxContentCallback callback;
	/**
	 * Created once in the constructor, so one handler instance serves one txbxContent element.
	 */
	private DocumentContent content; 
	
	public TxbxContentHandler(TxbxContentCallback callback) {
		super(-1, "txbxContent");
		this.callback = callback;
		content = new DocumentContent();
		content.setName("txbxContent");
	}

	/**
	 * Delivery comes after super.onEnd, so every child element has already been added.
	 */
	@Override
    protected void onEnd(XmlParser parser) throws ParseException3 {
    	super.onEnd(parser);
    	callback.onContent(content);
    }

	@Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
    }

	@Override
	public void parseChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
		String localName = getLocalName(uri, parser);
		// Children are matched by exact local name. The first match starts its handler and
		// returns.
		if ("customXml".equals(localName)) {
			startChildHandler(new CustomXmlPartHandler(this), parser, uri, attributes);
			return;
		} else if ("sdt".equals(localName)) {
			startChildHandler(new SdtParser(this), parser, uri, attributes);
			return;
		} else if ("p".equals(localName)) {
			startChildHandler(new ParagraphHandler2(this), parser, uri, attributes);
			return;
		} else if ("tbl".equals(localName)) {
			startChildHandler(new TableHandler2(this), parser, uri, attributes);
			return;
		} else if ("proofErr".equals(localName)) {
			startChildHandler(new ProofErrHandler(this), parser, uri, attributes);
			return;
		} else if ("permStart".equals(localName)) {
			startChildHandler(new PermStartHandler(this), parser, uri, attributes);
			return;
		} else if ("permEnd".equals(localName)) {
			startChildHandler(new PermEndHandler(this), parser, uri, attributes);
			return;
		} else if ("bookmarkStart".equals(localName)) {
			startChildHandler(new BookmarkStartHandler(this), parser, uri, attributes);
			return;
		} else if ("bookmarkEnd".equals(localName)) {
			// Every RangeMarkerEndHandler started below reports to onRangeMarker, whatever element
			// name it was given. The name passed in is the only difference between them.
			startChildHandler(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, uri, attributes);
			return;
		} else if ("moveFromRangeStart".equals(localName)) {
			startChildHandler(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, uri, attributes);
			return;
		} else if ("moveFromRangeEnd".equals(localName)) {
			startChildHandler(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, uri, attributes);
			return;
		} else if ("moveToRangeStart".equals(localName)) {
			startChildHandler(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, uri, attributes);
			return;
		} else if ("moveToRangeEnd".equals(localName)) {
			startChildHandler(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, uri, attributes);
			return;
		} else if ("commentRangeStart".equals(localName)) {
			startChildHandler(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, uri, attributes);
			return;
		} else if ("commentRangeEnd".equals(localName)) {
			startChildHandler(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// The four custom XML range start kinds share CustomXmlRangeParser and
			// onCustomXmlRange. The four end kinds share CustomXmlRangeEndHandler and
			// onCustomXmlRangeEnd.
			startChildHandler(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			startChildHandler(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			startChildHandler(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			startChildHandler(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			startChildHandler(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			startChildHandler(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			startChildHandler(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			startChildHandler(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, uri, attributes);
			return;
		} else if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo all use InlineContentParser with this handler as
			// listener. They differ only by the element name passed in.
			startChildHandler(new InlineContentParser(this, "ins"), parser, uri, attributes);
			return;
		} else if ("del".equals(localName)) {
			startChildHandler(new InlineContentParser(this, "del"), parser, uri, attributes);
			return;
		} else if ("moveFrom".equals(localName)) {
			startChildHandler(new InlineContentParser(this, "moveFrom"), parser, uri, attributes);
			return;
		} else if ("moveTo".equals(localName)) {
			startChildHandler(new InlineContentParser(this, "moveTo"), parser, uri, attributes);
			return;
		} else if ("oMathPara".equals(localName)) {
			startChildHandler(new OMathParaHandler(this), parser, uri, attributes);
			return;
		} else if ("oMath".equals(localName)) {
			startChildHandler(new OMathHandler(this), parser, uri, attributes);
			return;
		} else if ("altChunk".equals(localName)) {
			startChildHandler(new AltChunkElement(this), parser, uri, attributes);
			return;
		}
		
		// Children not listed above, and their whole subtrees, are skipped through
		// delegateToSubtree.
		parser.delegateToSubtree();

	}

	@Override
	public void onCustomXmlBlock(ParagraphBody paragraphBody) {
		content.addCustomXmlBlock(paragraphBody);
	}

	@Override
	public void onSdt(DrawingInfo drawingInfo) {
		content.addSdt(drawingInfo);
	}

	@Override
	public void onParagraph(Paragraph3 p) {
		content.addParagraph(p);
	}

	@Override
	public void onTable(Paragraph6 c) {
		content.addTable(c);
	}

	@Override
	public void onProofErr(Break2 b) {
		content.addProofErr(b);
	}

	@Override
	public void onPermStart(Image drawing) {
		content.addPermStart(drawing);
	}
	
	@Override
	public void onPermEnd(FieldCode2 fldChar) {
		content.addPermEnd(fldChar);		
	}

	@Override
	public void onBookmarkStart(LineBreak2 noBreakHyphen) {
		content.addBookmarkStart(noBreakHyphen);
	}

	@Override
	public void onRangeMarker(RangeMarker rangeMarker) {
		content.addRangeMarker(rangeMarker);
	}

	@Override
	public void onMoveRangeStart(RangeStart2 start) {
		content.addMoveRangeStart(start);
	}

    @Override
    public void onCustomXmlRange(CustomXmlRangeStart2 customXml) {
        content.addCustomXmlRangeStart(customXml);
    }

    @Override
    public void onCustomXmlRangeEnd(CustomXmlRangeEnd2 customXmlRange) {
        content.addCustomXmlRangeEnd(customXmlRange);
    }

    @Override
	public void onRunTrackChange(ContentContainer contentContainer) {
		content.addRunTrackChange(contentContainer);		
	}
	
	@Override
	public void onOMathPara(Comment2 c) {
		content.addOMathPara(c);
	}

	@Override
	public void onOMath(Annotation annotation) {
		content.addOMath(annotation);
	}

	@Override
	public void onAltChunk(IntList l) {
		content.addAltChunk(l);
	}
}
