/*
 * Reads the val attribute and the inline children of a bdo element into one BidiOverrideElement,
 * then gives it to the parent when the element closes. startElement handles the attribute.
 * startChild picks a handler for each recognized child tag and pushes it with this instance as its
 * listener. Those handlers later call back into the overloads at the end, and each overload
 * appends to bdoProps. bdoProps is the only state that builds up, and nothing reaches the parent
 * before finish runs.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects a bdo element into a BidiOverrideElement. Run-level children are parsed by dedicated handlers,
 * which report back through the listener methods below. Each of those hands the result to
 * bdoProps.addChild. finish then passes the whole body to the parent.
 */
public final class BidiOverrideHandler extends XmlElementHandler implements SmartTagListener, BodyListener, HyperlinkParent, DirContentListener, BookmarkStartHandler.BookmarkStartListener, CustomXmlRangeEndHandler.CustomXmlRangeEndListener, RangeMarkerEndHandler.RangeMarkerEndListener, MoveRangeStartHandler.MoveRangeStartListener, BodyContentHandler, ParagraphCustomXmlCallback, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.PermEndListener, PermStartHandler.PermStartListener, SdtRunHandler.SdtRunListener, ProofErrHandler.ProofErrListener, RunElementParser.Listener, SubDocHandler.SubDocListener, CustomXmlRangeParser.CustomXmlRangeListener, SimpleFieldListener {
    /**
     * Receiver of the finished element. It is set once in the constructor and used only in finish,
     * so a null parent shows up only there, as a NullPointerException.
     */
    private BodyContentHandler parent;
    /**
     * The element under construction. Each child callback appends to it, so children land in the
     * order their elements close, which for siblings is document order.
     */
    private BidiOverrideElement bdoProps;

    /**
     * The element name is set here rather than in startElement, so it is present even for a bdo
     * with no attributes and no children.
     */
    public BidiOverrideHandler(BodyContentHandler parent) {
        super("bdo");
        this.parent = parent;
        this.bdoProps = new BidiOverrideElement();
        this.bdoProps.setName("bdo");
    }

    /**
     * super.finish runs first. If it throws ParseException3, the parent never receives bdoProps.
     */
    @Override
    protected final void finish(XmlParser parser) throws ParseException3 {
        super.finish(parser);
        parent.accept(bdoProps);
    }

	/**
	 * val is looked up under the prefix the parser gives for namespace id -1 and is stored as
	 * styleId. If it is absent, styleId keeps whatever value BidiOverrideElement starts with.
	 */
	@Override
	public final void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		String ns=null;
		{
			String attr;
			// The lookup key is this prefix string joined directly to "val".
			// Attributes.getValue(String) compares qualified names, so an attribute written under
			// any other prefix is not found.
			ns = parser.findNamespace(-1).prefix;
			attr = attrs.getValue(ns+"val");
			if (attr != null) {
				bdoProps.styleId = attr;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String name, Attributes attrs) throws SAXException {
		// Each branch compares this tag with one fixed name, pushes a new handler and returns. All
		// the names differ, so at most one branch matches and their order does not change the
		// result.
		String tag = localName(name, parser);
		if ("customXml".equals(tag)) {
			pushChild(new ParagraphCustomXmlParser(this), parser, name, attrs);
			return;
		}
		if ("smartTag".equals(tag)) {
			pushChild(new SmartTagHandler(this), parser, name, attrs);
			return;
		}
		if ("sdt".equals(tag)) {
			pushChild(new SdtRunHandler(this), parser, name, attrs);
			return;
		}
		if ("dir".equals(tag)) {
			pushChild(new BidiDirection(this), parser, name, attrs);
			return;
		}
		// A nested bdo gets a fresh handler with this as parent. Its body arrives through
		// accept(BidiOverrideElement) and is added as one child, so the nesting is kept rather than
		// merged.
		if ("bdo".equals(tag)) {
			pushChild(new BidiOverrideHandler(this), parser, name, attrs);
			return;
		}
		if ("r".equals(tag)) {
			pushChild(new RunElementParser(this), parser, name, attrs);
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
			// One handler class serves several marker tags. The tag string passed as the second
			// argument is the only thing that tells these instances apart.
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
			// The four customXml range start tags go to CustomXmlRangeParser and the four end tags
			// to CustomXmlRangeEndHandler, each given its own tag name.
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
			// ins, del, moveFrom and moveTo all go to InlineContentParser with their tag name.
			// This handler is their listener, so their results come back through one of the
			// overloads below like any other child.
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
		if ("fldSimple".equals(tag)) {
			pushChild(new SimpleFieldParser(this), parser, name, attrs);
			return;
		}
		if ("hyperlink".equals(tag)) {
			pushChild(new HyperlinkElement(this), parser, name, attrs);
			return;
		}
		if ("subDoc".equals(tag)) {
			pushChild(new SubDocHandler(this, "subDoc"), parser, name, attrs);
			return;
		}
		// Any tag not listed above ends here instead of in a handler of this class. Nothing from
		// it is appended to bdoProps by the methods below.
		parser.delegateToSubtree();
	}

	/**
	 * This overload and those after it differ only in parameter type. Java picks one from the
	 * argument's static type at each child handler's call, and each passes its argument to
	 * bdoProps.addChild unchanged.
	 */
	@Override
	public void addChild(final PartReference bookmark) {
		bdoProps.addChild(bookmark);
	}
	@Override
	public void accept(final Body body) {
		bdoProps.addChild(body);
	}
	@Override
	public void addChild(final SimpleFieldElement paragraph) {
		bdoProps.addChild(paragraph);
	}
	@Override
	public void onComplete(Annotation annotation) {
		bdoProps.addChild(annotation);
	}
	@Override
	public void onComplete(MathParaElement comment) {
		bdoProps.addChild(comment);
	}
	@Override
	public void accept(final ContentContainer contentContainer) {
		bdoProps.addChild(contentContainer);
	}
	@Override
	public void accept(final CustomXmlRangeEndElement customXmlRangeEnd) {
		bdoProps.addChild(customXmlRangeEnd);
	}
	@Override
	public void accept(final CustomXmlRangeStartElement customXmlRangeStart) {
		bdoProps.addChild(customXmlRangeStart);
	}
	@Override
	public void accept(final MoveRangeStart rangeStart) {
		bdoProps.addChild(rangeStart);
	}
	@Override
	public void accept(final RangeMarker rangeMarker) {
		bdoProps.addChild(rangeMarker);
	}
	@Override
	public void accept(final BookmarkStartElement lineBreak) {
		bdoProps.addChild(lineBreak);
	}
	@Override
	public void accept(final PermEndElement fieldCode) {
		bdoProps.addChild(fieldCode);
	}
	@Override
	public void accept(final PermStartElement image) {
		bdoProps.addChild(image);
	}
	@Override
	public void accept(final ProofErrElement breakElement) {
		bdoProps.addChild(breakElement);
	}
	@Override
	public void accept(final RunElement run) {
		bdoProps.addChild(run);
	}
	@Override
	public void accept(final BidiOverrideElement documentBody) {
		bdoProps.addChild(documentBody);
	}
	@Override
	public void accept(final DirContent paragraph2) {
		bdoProps.addChild(paragraph2);
	}
	@Override
	public void onComplete(SdtRunElement sdtRun) {
		bdoProps.addChild(sdtRun);
	}
	@Override
	public void accept(final SmartTagElement hyperlink) {
		bdoProps.addChild(hyperlink);
	}
	@Override
	public void accept(final Paragraph paragraph) {
		bdoProps.addChild(paragraph);
	}
}
