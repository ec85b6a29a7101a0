/*
 * Builds the DocumentContent of a txbxContent element. startChild matches each block-level child
 * by local name and pushes a dedicated handler with this object as its callback. Each callback
 * method adds the finished element to content, and finish passes content to the
 * TxbxContentCallback once the element closes. Child elements close before their parent, so every
 * addition happens before the hand-over.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TxbxContentHandler extends XmlElementHandler implements BodyListener, AltChunkElement.Listener,
				RangeMarkerEndHandler.RangeMarkerEndCallback, MoveRangeStartHandler.MoveRangeStartCallback,
				CustomXmlRangeParser.CustomXmlRangeCallback, CustomXmlRangeEndHandler.CustomXmlRangeEndCallback,
				PermStartHandler.PermStartCallback, PermEndHandler.PermEndCallback, ProofErrHandler.ProofErrCallback,
				BookmarkStartHandler.BookmarkStartCallback, OMathParaHandler.OMathParaCallback,
				OMathHandler.OMathCallback, CustomXmlContentHandler,
				ParagraphTreeHandler.ParagraphCallback,
				TableParser.TableListener, SdtParser.SdtListener {
	public interface TxbxContentCallback {
		public void onContent(final DocumentContent content);
	}
	
	private TxbxContentCallback callback;
	/**
	 * Created once in the constructor; every callback below adds to this one object.
	 */
	private DocumentContent content; 
	
	public TxbxContentHandler(TxbxContentCallback callback) {
		super(-1, "txbxContent");
		this.callback = callback;
		content = new DocumentContent();
		content.setName("txbxContent");
	}

	@Override
    protected void finish(XmlParser parser) throws ParseException3 {
    	super.finish(parser);
    	callback.onContent(content);
    }

	@Override
    public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
        super.startElement(uri, attributes, parser);
    }

	@Override
	public void startChild(XmlParser parser, String uri, Attributes attributes) throws SAXException {
		// Each branch pushes a new handler and returns, so a recognized child gets exactly one
		// handler. The comparisons are case-sensitive.
		String localName = localName(uri, parser);
		if ("customXml".equals(localName)) {
			pushChild(new CustomXmlPartHandler(this), parser, uri, attributes);
			return;
		} else if ("sdt".equals(localName)) {
			pushChild(new SdtParser(this), parser, uri, attributes);
			return;
		} else if ("p".equals(localName)) {
			pushChild(new ParagraphTreeHandler(this), parser, uri, attributes);
			return;
		} else if ("tbl".equals(localName)) {
			pushChild(new TableParser(this), parser, uri, attributes);
			return;
		} else if ("proofErr".equals(localName)) {
			pushChild(new ProofErrHandler(this), parser, uri, attributes);
			return;
		} else if ("permStart".equals(localName)) {
			pushChild(new PermStartHandler(this), parser, uri, attributes);
			return;
		} else if ("permEnd".equals(localName)) {
			pushChild(new PermEndHandler(this), parser, uri, attributes);
			return;
		} else if ("bookmarkStart".equals(localName)) {
			pushChild(new BookmarkStartHandler(this), parser, uri, attributes);
			return;
		} else if ("bookmarkEnd".equals(localName)) {
			// Several range markers share RangeMarkerEndHandler, and the name argument passed with
			// each is what tells them apart.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, uri, attributes);
			return;
		} else if ("moveFromRangeStart".equals(localName)) {
			// moveFromRangeStart and moveToRangeStart share MoveRangeStartHandler and differ only
			// in the name argument.
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, uri, attributes);
			return;
		} else if ("moveFromRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, uri, attributes);
			return;
		} else if ("moveToRangeStart".equals(localName)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, uri, attributes);
			return;
		} else if ("moveToRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, uri, attributes);
			return;
		} else if ("commentRangeStart".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, uri, attributes);
			return;
		} else if ("commentRangeEnd".equals(localName)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlInsRangeStart".equals(localName)) {
			// The four custom XML range starts share CustomXmlRangeParser, and the four range ends
			// share CustomXmlRangeEndHandler; the members of each group differ only in the name
			// passed.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlInsRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlDelRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlDelRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveFromRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveFromRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveToRangeStart".equals(localName)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, uri, attributes);
			return;
		} else if ("customXmlMoveToRangeEnd".equals(localName)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, uri, attributes);
			return;
		} else if ("ins".equals(localName)) {
			// ins, del, moveFrom and moveTo share InlineContentParser and are told apart by the
			// name argument.
			pushChild(new InlineContentParser(this, "ins"), parser, uri, attributes);
			return;
		} else if ("del".equals(localName)) {
			pushChild(new InlineContentParser(this, "del"), parser, uri, attributes);
			return;
		} else if ("moveFrom".equals(localName)) {
			pushChild(new InlineContentParser(this, "moveFrom"), parser, uri, attributes);
			return;
		} else if ("moveTo".equals(localName)) {
			pushChild(new InlineContentParser(this, "moveTo"), parser, uri, attributes);
			return;
		} else if ("oMathPara".equals(localName)) {
			pushChild(new OMathParaHandler(this), parser, uri, attributes);
			return;
		} else if ("oMath".equals(localName)) {
			pushChild(new OMathHandler(this), parser, uri, attributes);
			return;
		} else if ("altChunk".equals(localName)) {
			pushChild(new AltChunkElement(this), parser, uri, attributes);
			return;
		}
		
		// Any other child gets no handler here and is passed to parser.delegateToSubtree.
		parser.delegateToSubtree();

	}

	@Override
	public void accept(ParagraphBody paragraphBody) {
		// Each callback from here down makes a single addChild call on content with its argument,
		// so content receives children in the order their handlers report.
		content.addChild(paragraphBody);
	}

	@Override
	public void deliverSdt(BlockSdtElement drawingInfo) {
		content.addChild(drawingInfo);
	}

	@Override
	public void onComplete(ParagraphElement p) {
		content.addChild(p);
	}

	@Override
	public void onParsed(TableElement c) {
		content.addChild(c);
	}

	@Override
	public void accept(ProofErrElement b) {
		content.addChild(b);
	}

	@Override
	public void accept(PermStartElement drawing) {
		content.addChild(drawing);
	}
	
	@Override
	public void accept(PermEndElement fldChar) {
		content.addChild(fldChar);		
	}

	@Override
	public void accept(BookmarkStartElement noBreakHyphen) {
		content.addChild(noBreakHyphen);
	}

	@Override
	public void accept(RangeMarker rangeMarker) {
		content.addChild(rangeMarker);
	}

	@Override
	public void accept(MoveRangeStart start) {
		content.addChild(start);
	}

    @Override
    public void accept(CustomXmlRangeStartElement customXml) {
        content.addChild(customXml);
    }

    @Override
    public void accept(CustomXmlRangeEndElement customXmlRange) {
        content.addChild(customXmlRange);
    }

    @Override
	public void accept(ContentContainer contentContainer) {
		content.addChild(contentContainer);		
	}
	
	@Override
	public void onComplete(MathParaElement c) {
		content.addChild(c);
	}

	@Override
	public void onComplete(Annotation annotation) {
		content.addChild(annotation);
	}

	@Override
	public void acceptAltChunk(AltChunk l) {
		content.addChild(l);
	}
}
