/*
 * Reads a customXml element that wraps block-level content into a ParagraphBody. startElement
 * keeps two attributes. startChild pushes a handler for each recognized child: paragraphs, tables,
 * block sdt, markers, revision wrappers, math and altChunk. Each handler reports back through a
 * callback that appends to customXmlProps, and finish passes the body to the parent. A nested
 * customXml is parsed by a fresh instance of this class with its own ParagraphBody, linked back
 * through the parent field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CustomXmlPartHandler extends XmlElementHandler implements BodyListener, AltChunkElement.Listener, BookmarkStartHandler.BookmarkStartListener, CustomXmlPrParser.CustomXmlPrListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, CustomXmlContentHandler, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, ParagraphTreeHandler.ParagraphCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, ProofErrHandler.ProofErrListener, SdtParser.SdtListener, TableParser.TableListener, CustomXmlRangeParser.CustomXmlRangeListener {
    /**
     * Any CustomXmlContentHandler can be the parent, including another instance of this class.
     * That is how nested customXml elements hand their bodies upward.
     */
    private CustomXmlContentHandler parent;
    /**
     * Built in the constructor and filled only by the callbacks below. Children appear in the
     * order their elements close.
     */
    private ParagraphBody customXmlProps;

    public CustomXmlPartHandler(CustomXmlContentHandler parent) {
        super("customXml");
        this.parent = parent;
        this.customXmlProps = new ParagraphBody();
        this.customXmlProps.setName("customXml");
    }

    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        // The parent receives the body only after super.finish returns normally. If it throws
        // ParseException3, nothing is delivered.
        super.finish(parser);
        parent.accept(customXmlProps);
    }

	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			// uri goes to styleId and element to type. Both keys are this prefix string joined to
			// the name, and an absent attribute leaves the field as ParagraphBody initialised it.
			ns = parser.findNamespace(-1).prefix;
			attr = attrs.getValue(ns+"uri");
			if (attr != null) {
				customXmlProps.styleId = attr;
			}
			attr = attrs.getValue(ns+"element");
			if (attr != null) {
				customXmlProps.type = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		String tag = localName(name, parser);
		// customXmlPr is tested first, but every branch compares against a different tag, so the
		// order never changes which handler runs.
		if ("customXmlPr".equals(tag)) {
			pushChild(new CustomXmlPrParser(this), parser, name, attrs);
			return;
		}
		// A nested customXml gets a new instance of this class with this one as its parent. Its
		// finish hands the inner ParagraphBody back here, where it is stored as a single child
		// rather than merged.
		if ("customXml".equals(tag)) {
			pushChild(new CustomXmlPartHandler(this), parser, name, attrs);
			return;
		}
		if ("sdt".equals(tag)) {
			// At this level sdt is parsed by SdtParser, whose BlockSdtElement arrives through
			// deliverSdt.
			pushChild(new SdtParser(this), parser, name, attrs);
			return;
		}
		if ("p".equals(tag)) {
			// p and tbl report back through onComplete(ParagraphElement) and
			// onParsed(TableElement), not through an accept overload.
			pushChild(new ParagraphTreeHandler(this), parser, name, attrs);
			return;
		}
		if ("tbl".equals(tag)) {
			pushChild(new TableParser(this), parser, name, attrs);
			return;
		}
		if ("proofErr".equals(tag)) {
			pushChild(new ProofErrHandler(this), parser, name, attrs);
			return;
		}
		if ("permStart".equals(tag)) {
			pushChild(new PermStartHandler(this), parser, name, attrs);
			return;
		}
		if ("permEnd".equals(tag)) {
			pushChild(new PermEndHandler(this), parser, name, attrs);
			return;
		}
		if ("bookmarkStart".equals(tag)) {
			pushChild(new BookmarkStartHandler(this), parser, name, attrs);
			return;
		}
		if ("bookmarkEnd".equals(tag)) {
			// Marker tags reuse one handler class. The tag string is the only argument that
			// distinguishes the instances.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), parser, name, attrs);
			return;
		}
		if ("moveFromRangeStart".equals(tag)) {
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), parser, name, attrs);
			return;
		}
		if ("moveFromRangeEnd".equals(tag)) {
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), parser, name, attrs);
			return;
		}
		if ("moveToRangeStart".equals(tag)) {
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), parser, name, attrs);
			return;
		}
		if ("moveToRangeEnd".equals(tag)) {
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), parser, name, attrs);
			return;
		}
		if ("commentRangeStart".equals(tag)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), parser, name, attrs);
			return;
		}
		if ("commentRangeEnd".equals(tag)) {
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), parser, name, attrs);
			return;
		}
		if ("customXmlInsRangeStart".equals(tag)) {
			// The four customXml range starts go to CustomXmlRangeParser and the four ends to
			// CustomXmlRangeEndHandler, each with its own tag name.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), parser, name, attrs);
			return;
		}
		if ("customXmlInsRangeEnd".equals(tag)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), parser, name, attrs);
			return;
		}
		if ("customXmlDelRangeStart".equals(tag)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), parser, name, attrs);
			return;
		}
		if ("customXmlDelRangeEnd".equals(tag)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), parser, name, attrs);
			return;
		}
		if ("customXmlMoveFromRangeStart".equals(tag)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), parser, name, attrs);
			return;
		}
		if ("customXmlMoveFromRangeEnd".equals(tag)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), parser, name, attrs);
			return;
		}
		if ("customXmlMoveToRangeStart".equals(tag)) {
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), parser, name, attrs);
			return;
		}
		if ("customXmlMoveToRangeEnd".equals(tag)) {
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), parser, name, attrs);
			return;
		}
		if ("ins".equals(tag)) {
			// ins, del, moveFrom and moveTo share InlineContentParser, told apart by the tag name
			// passed in.
			pushChild(new InlineContentParser(this, "ins"), parser, name, attrs);
			return;
		}
		if ("del".equals(tag)) {
			pushChild(new InlineContentParser(this, "del"), parser, name, attrs);
			return;
		}
		if ("moveFrom".equals(tag)) {
			pushChild(new InlineContentParser(this, "moveFrom"), parser, name, attrs);
			return;
		}
		if ("moveTo".equals(tag)) {
			pushChild(new InlineContentParser(this, "moveTo"), parser, name, attrs);
			return;
		}
		if ("oMathPara".equals(tag)) {
			pushChild(new OMathParaHandler(this), parser, name, attrs);
			return;
		}
		if ("oMath".equals(tag)) {
			pushChild(new OMathHandler(this), parser, name, attrs);
			return;
		}
		// altChunk is parsed by AltChunkElement, whose result arrives through acceptAltChunk.
		if ("altChunk".equals(tag)) {
			pushChild(new AltChunkElement(this), parser, name, attrs);
			return;
		}
		// Children not listed above are delegated, so nothing from them reaches customXmlProps
		// through this class.
		parser.delegateToSubtree();
	}

	/**
	 * Each callback below appends its argument unchanged. Which one runs is fixed by the
	 * argument's static type at the child handler's call.
	 */
	@Override
	public void accept(final CustomXmlPrElement styleContainer) {
		customXmlProps.addChild(styleContainer);
	}
	@Override
	public void accept(final ParagraphBody paragraphBody) {
		customXmlProps.addChild(paragraphBody);
	}
	@Override
	public void deliverSdt(final BlockSdtElement drawingInfo) {
		customXmlProps.addChild(drawingInfo);
	}
	@Override
	public void onComplete(final ParagraphElement paragraph) {
		customXmlProps.addChild(paragraph);
	}
	@Override
	public void onParsed(final TableElement paragraph) {
		customXmlProps.addChild(paragraph);
	}
	@Override
	public void accept(final ProofErrElement breakElement) {
		customXmlProps.addChild(breakElement);
	}
	@Override
	public void accept(final PermStartElement image) {
		customXmlProps.addChild(image);
	}
	@Override
	public void accept(final PermEndElement fieldCode) {
		customXmlProps.addChild(fieldCode);
	}
	@Override
	public void accept(final BookmarkStartElement lineBreak) {
		customXmlProps.addChild(lineBreak);
	}
	@Override
	public void accept(final RangeMarker rangeMarker) {
		customXmlProps.addChild(rangeMarker);
	}
	@Override
	public void accept(final MoveRangeStart rangeStart) {
		customXmlProps.addChild(rangeStart);
	}
	@Override
	public void accept(final CustomXmlRangeStartElement customXmlRangeStart) {
		customXmlProps.addChild(customXmlRangeStart);
	}
	@Override
	public void accept(final CustomXmlRangeEndElement customXmlRangeEnd) {
		customXmlProps.addChild(customXmlRangeEnd);
	}
	@Override
	public void accept(final ContentContainer contentContainer) {
		customXmlProps.addChild(contentContainer);
	}
	@Override
	public void onComplete(MathParaElement comment) {
		customXmlProps.addChild(comment);
	}
	@Override
	public void onComplete(Annotation annotation) {
		customXmlProps.addChild(annotation);
	}
	@Override
	public void acceptAltChunk(final AltChunk child) {
		customXmlProps.addChild(child);
	}
}
