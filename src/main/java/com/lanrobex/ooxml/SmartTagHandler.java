/*
 * Builds a SmartTagElement from a smartTag element during streaming parsing. startElement copies
 * the uri and element attributes onto it, and startChild pushes a dedicated handler for each
 * recognised inline child with this object as its listener. Each listener callback appends the
 * finished child to the same SmartTagElement. When the element closes, finish passes the completed
 * element to the parent listener, so the parent receives it only after its children have been
 * added. Nested smartTag elements recurse through a new instance of this class.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Inline Smart Tag
 */
public final class SmartTagHandler extends XmlElementHandler implements ParagraphCustomXmlCallback, BodyListener, HyperlinkParent, BookmarkStartHandler.Listener, CustomXmlRangeEndHandler.Listener, RangeMarkerEndHandler.Listener, MoveRangeStartHandler.Listener, DirContentListener, SimpleFieldListener, SmartTagListener, OMathHandler.OMathCallback, OMathParaHandler.OMathParaCallback, PermEndHandler.Listener, PermStartHandler.Listener, SdtRunHandler.SdtRunListener, ProofErrHandler.Listener, RunElementParser.Listener, SubDocHandler.Listener, SmartTagProperties.Listener, CustomXmlRangeParser.Listener, BodyContentHandler {

	/**
	 * Receives the finished element in finish; set in the constructor and not reassigned here.
	 */
	private SmartTagListener parent;
	/**
	 * Accumulates attributes and children for the whole life of the handler; it is created in the
	 * constructor, so every parse callback can add to it without a null check.
	 */
	private SmartTagElement smartTag;

	public SmartTagHandler(SmartTagListener parent)
	{
		// The element name is fixed to smartTag regardless of the prefix actually used in the
		// document, and the same string is given to the superclass.
		super("smartTag");
		this.parent = parent;
		smartTag = new SmartTagElement();
		smartTag.setName("smartTag");
	}

	@Override
	protected final void finish(XmlParser xpp) throws ParseException3
	{
		// The superclass finish runs first so its own end-of-element handling completes before the
		// element leaves; parent.accept is the only point where the result is handed on.
		super.finish(xpp);
		parent.accept(smartTag);
	}

	@Override
	public final void startElement(String uri, Attributes atts, XmlParser xpp) throws ParseException3
	{
		super.startElement(uri, atts, xpp);
		// Attribute keys are built by prepending the prefix of the namespace found for -1, so if
		// that prefix string were "w:", the keys read would be "w:uri" and "w:element". An
		// attribute written under any other prefix is not found and its field is left unchanged.
		String nsPrefix = xpp.findNamespace(-1).prefix;
		String attr;
		attr = atts.getValue(nsPrefix + "uri");
		// A missing attribute leaves the field at the value SmartTagElement starts with; an empty one
		// is stored as is.
		if (attr != null)
		{
			smartTag.uri = (attr);
		}
		attr = atts.getValue(nsPrefix + "element");
		if (attr != null)
		{
			smartTag.element = (attr);
		}
	}

	@Override
	public final void startChild(XmlParser xpp, String uri, Attributes attr) throws SAXException
	{
		// Dispatch is by local name only; each branch creates a fresh handler that reports back
		// through one of this class's listener methods.
		final String lname = localName(uri, xpp);
		if ("smartTagPr".equals(lname))
		{
			pushChild(new SmartTagProperties(this), xpp, uri, attr);
		} else if ("customXml".equals(lname))
		{
			pushChild(new ParagraphCustomXmlParser(this), xpp, uri, attr);
		} else if ("smartTag".equals(lname))
		{
			// A nested smartTag gets its own SmartTagHandler with this instance as parent, so the
			// inner element arrives through accept(SmartTagElement) and becomes a child of the
			// outer one.
			pushChild(new SmartTagHandler(this), xpp, uri, attr);
		} else if ("sdt".equals(lname))
		{
			pushChild(new SdtRunHandler(this), xpp, uri, attr);
		} else if ("dir".equals(lname))
		{
			pushChild(new BidiDirection(this), xpp, uri, attr);
		} else if ("bdo".equals(lname))
		{
			pushChild(new BidiOverrideHandler(this), xpp, uri, attr);
		} else if ("r".equals(lname))
		{
			pushChild(new RunElementParser(this), xpp, uri, attr);
		} else if ("proofErr".equals(lname))
		{
			pushChild(new ProofErrHandler(this), xpp, uri, attr);
		} else if ("permStart".equals(lname))
		{
			pushChild(new PermStartHandler(this), xpp, uri, attr);
		} else if ("permEnd".equals(lname))
		{
			pushChild(new PermEndHandler(this), xpp, uri, attr);
		} else if ("bookmarkStart".equals(lname))
		{
			pushChild(new BookmarkStartHandler(this), xpp, uri, attr);
		} else if ("bookmarkEnd".equals(lname))
		{
			// Several range-marker names below share RangeMarkerEndHandler; only the name string
			// passed in distinguishes the resulting elements.
			pushChild(new RangeMarkerEndHandler(this, "bookmarkEnd"), xpp, uri, attr);
		} else if ("moveFromRangeStart".equals(lname))
		{
			pushChild(new MoveRangeStartHandler(this, "moveFromRangeStart"), xpp, uri, attr);
		} else if ("moveFromRangeEnd".equals(lname))
		{
			pushChild(new RangeMarkerEndHandler(this, "moveFromRangeEnd"), xpp, uri, attr);
		} else if ("moveToRangeStart".equals(lname))
		{
			pushChild(new MoveRangeStartHandler(this, "moveToRangeStart"), xpp, uri, attr);
		} else if ("moveToRangeEnd".equals(lname))
		{
			pushChild(new RangeMarkerEndHandler(this, "moveToRangeEnd"), xpp, uri, attr);
		} else if ("commentRangeStart".equals(lname))
		{
			pushChild(new RangeMarkerEndHandler(this, "commentRangeStart"), xpp, uri, attr);
		} else if ("commentRangeEnd".equals(lname))
		{
			pushChild(new RangeMarkerEndHandler(this, "commentRangeEnd"), xpp, uri, attr);
		} else if ("customXmlInsRangeStart".equals(lname))
		{
			// The start and end of each customXml range pair use separate classes,
			// CustomXmlRangeParser and CustomXmlRangeEndHandler, again told apart by the name
			// string.
			pushChild(new CustomXmlRangeParser(this, "customXmlInsRangeStart"), xpp, uri, attr);
		} else if ("customXmlInsRangeEnd".equals(lname))
		{
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlInsRangeEnd"), xpp, uri, attr);
		} else if ("customXmlDelRangeStart".equals(lname))
		{
			pushChild(new CustomXmlRangeParser(this, "customXmlDelRangeStart"), xpp, uri, attr);
		} else if ("customXmlDelRangeEnd".equals(lname))
		{
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlDelRangeEnd"), xpp, uri, attr);
		} else if ("customXmlMoveFromRangeStart".equals(lname))
		{
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveFromRangeStart"), xpp, uri, attr);
		} else if ("customXmlMoveFromRangeEnd".equals(lname))
		{
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveFromRangeEnd"), xpp, uri, attr);
		} else if ("customXmlMoveToRangeStart".equals(lname))
		{
			pushChild(new CustomXmlRangeParser(this, "customXmlMoveToRangeStart"), xpp, uri, attr);
		} else if ("customXmlMoveToRangeEnd".equals(lname))
		{
			pushChild(new CustomXmlRangeEndHandler(this, "customXmlMoveToRangeEnd"), xpp, uri, attr);
		} else if ("ins".equals(lname))
		{
			// The revision wrappers ins, del, moveFrom and moveTo share InlineContentParser, with
			// the wrapper name as its argument.
			pushChild(new InlineContentParser(this, "ins"), xpp, uri, attr);
		} else if ("del".equals(lname))
		{
			pushChild(new InlineContentParser(this, "del"), xpp, uri, attr);
		} else if ("moveFrom".equals(lname))
		{
			pushChild(new InlineContentParser(this, "moveFrom"), xpp, uri, attr);
		} else if ("moveTo".equals(lname))
		{
			pushChild(new InlineContentParser(this, "moveTo"), xpp, uri, attr);
		} else if ("oMathPara".equals(lname))
		{
			pushChild(new OMathParaHandler(this), xpp, uri, attr);
		} else if ("oMath".equals(lname))
		{
			pushChild(new OMathHandler(this), xpp, uri, attr);
		} else if ("fldSimple".equals(lname))
		{
			pushChild(new SimpleFieldParser(this), xpp, uri, attr);
		} else if ("hyperlink".equals(lname))
		{
			pushChild(new HyperlinkElement(this), xpp, uri, attr);
		} else if ("subDoc".equals(lname))
		{
			pushChild(new SubDocHandler(this, "subDoc"), xpp, uri, attr);
		} else
		{
			// Any other child name gets no handler here; control goes to xpp.delegateToSubtree
			// instead of a pushed child.
			xpp.delegateToSubtree();
		}
	}

	/**
	 * The callback methods from here on all append to the one SmartTagElement, so children sit in
	 * the order their handlers call back, not grouped by kind.
	 */
	@Override
	public final void addChild(PartReference c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(Body c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void addChild(SimpleFieldElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void onComplete(Annotation b)
	{
		smartTag.addChild(b);
	}

	@Override
	public final void onComplete(MathParaElement b)
	{
		smartTag.addChild(b);
	}

	@Override
	public final void accept(ContentContainer c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(CustomXmlRangeStartElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(MoveRangeStart c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(RangeMarker c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(BookmarkStartElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(PermEndElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(PermStartElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(ProofErrElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(RunElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(BidiOverrideElement c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void accept(DirContent c)
	{
		smartTag.addChild(c);
	}

	@Override
	public final void onComplete(SdtRunElement r)
	{
		smartTag.addChild(r);
	}

	@Override
	public final void accept(SmartTagElement comment)
	{
		smartTag.addChild(comment);
	}

	@Override
	public final void accept(Paragraph comment)
	{
		smartTag.addChild(comment);
	}

	/**
	 * Properties from smartTagPr are added as an ordinary child rather than kept in a separate
	 * field, so they sit in sequence with the content.
	 */
	@Override
	public final void accept(SmartTagProps props)
	{
		smartTag.addChild(props);
	}
}
