/*
 * Turns one r element into a RunElement. startElement copies the rsid attributes, and startChild
 * picks a fresh handler for each known child by its local name. Each handler's result comes back
 * through a callback that appends it to the same run with run.addChild, whether it is the rPr
 * properties or content such as text, breaks, drawings or field characters. When the element
 * closes, finish passes the filled run to the listener. A child name not listed goes to
 * parser.delegateToSubtree().
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one RunElement for a single r element. Properties from rPr go into the run's properties. Every
 * other recognised child is added as run content in the order its handler reports it.
 */
public final class RunElementParser extends XmlElementHandler implements
		DrawingTreeHandler.Listener, BrHandler.Listener, SimpleRunContentHandler.Listener,
		FldCharHandler.FldCharCallback, FootnoteReferenceHandler.Listener,
		CustomXmlRangeEndHandler.Listener, ObjectHandler.ObjectCallback,
		PtabHandler.Listener, PictTreeHandler.PictListener, RunPropertiesElementParser.Listener,
		SubDocHandler.RelationshipListener, RubyListener,
		SymHandler.Listener, TextElementHandler.TextCallback {

	/**
	 * Receives the finished run exactly once, from finish.
	 */
	private Listener listener;
	/**
	 * Shared by every callback below; all of them append to this one object for the whole r
	 * element.
	 */
	private RunElement run;

	public interface Listener {
		public void accept(RunElement instance);
	}

	public RunElementParser(Listener listener) {
		super("r");
		this.listener = listener;
		// The RunElement is created here and handed to the listener at the end, so this instance must
		// not be reused for a second run.
		this.run = new RunElement();
		this.run.setName("r");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		// super.finish runs before the hand-off, so the listener sees the run only after the base
		// handler has finished with the element.
		listener.accept(run);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser p) throws ParseException3 {
		super.startElement(uri, attributes, p);
		// attribute names are looked up with the namespace prefix in front
		String vendorPrefix = p.findNamespace(-1).prefix;
		{
			String value = attributes.getValue(String.format("%srsidRPr",
					vendorPrefix));
			// An absent attribute leaves the field as RunElement set it. A present one, even an
			// empty string, overwrites it.
			if (value != null) {
				run.rsidRPr = value;
			}
		}
		{
			String value = attributes.getValue(String.format("%srsidDel",
					vendorPrefix));
			if (value != null) {
				run.rsidDel = value;
			}
		}
		{
			// getValue matches the whole qualified name, so rsidR is read on its own and never
			// picks up rsidRPr or rsidDel.
			String value = attributes.getValue(String.format("%srsidR",
					vendorPrefix));
			if (value != null) {
				run.rsidR = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String rawName,
			Attributes atts) throws SAXException {
		// The branches compare against the name from localName, but pushChild still receives
		// rawName.
		String name = localName(rawName, parser);
		if ("rPr".equals(name)) {
			// rPr comes back through accept(RunPropertiesElement) and is appended with
			// run.addChild like any content child. Its position among the children follows the
			// order in which callbacks fire.
			pushChild(new RunPropertiesElementParser(this), parser, rawName, atts);
		} else if ("br".equals(name)) {
			pushChild(new BrHandler(this), parser, rawName, atts);
		} else if ("t".equals(name)) {
			// t, delText, instrText and delInstrText all go through TextElementHandler and the one
			// onText(TextContent) callback. The name passed in is the only difference between
			// them.
			pushChild(new TextElementHandler(this, "t"), parser, rawName,
					atts);
		} else if ("contentPart".equals(name)) {
			// contentPart is read by SubDocHandler and arrives through the RelationshipReference
			// callback, addProperty.
			pushChild(new SubDocHandler(this, "contentPart"), parser, rawName,
					atts);
		} else if ("delText".equals(name)) {
			pushChild(new TextElementHandler(this, "delText"), parser,
					rawName, atts);
		} else if ("instrText".equals(name)) {
			pushChild(new TextElementHandler(this, "instrText"), parser,
					rawName, atts);
		} else if ("delInstrText".equals(name)) {
			pushChild(new TextElementHandler(this, "delInstrText"), parser,
					rawName, atts);
		} else if ("noBreakHyphen".equals(name)) {
			// All of these share SimpleRunContentHandler and the one addContent(SpecialChar)
			// callback, told apart only by the name passed in.
			pushChild(new SimpleRunContentHandler(this, "noBreakHyphen"), parser, rawName, atts);
		} else if ("softHyphen".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "softHyphen"), parser, rawName, atts);
		} else if ("dayShort".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "dayShort"), parser, rawName, atts);
		} else if ("monthShort".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "monthShort"), parser, rawName, atts);
		} else if ("yearShort".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "yearShort"), parser, rawName, atts);
		} else if ("dayLong".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "dayLong"), parser, rawName, atts);
		} else if ("monthLong".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "monthLong"), parser, rawName, atts);
		} else if ("yearLong".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "yearLong"), parser, rawName, atts);
		} else if ("annotationRef".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "annotationRef"), parser, rawName, atts);
		} else if ("footnoteRef".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "footnoteRef"), parser, rawName, atts);
		} else if ("endnoteRef".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "endnoteRef"), parser, rawName, atts);
		} else if ("separator".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "separator"), parser, rawName, atts);
		} else if ("continuationSeparator".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "continuationSeparator"), parser, rawName, atts);
		} else if ("sym".equals(name)) {
			// sym has its own SymHandler and arrives via addContent(SymbolChar), not through the
			// SpecialChar path used by the neighbouring branches.
			pushChild(new SymHandler(this), parser, rawName, atts);
		} else if ("pgNum".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "pgNum"), parser, rawName, atts);
		} else if ("cr".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "cr"), parser, rawName, atts);
		} else if ("tab".equals(name)) {
			pushChild(new SimpleRunContentHandler(this, "tab"), parser, rawName, atts);
		} else if ("object".equals(name)) {
			pushChild(new ObjectHandler(this), parser, rawName, atts);
		} else if ("pict".equals(name)) {
			// pict and object both report through onComplete. Java picks the overload by argument
			// type: EmbeddedObjectElement or PictElement.
			pushChild(new PictTreeHandler(this), parser, rawName, atts);
		} else if ("fldChar".equals(name)) {
			// fldChar results arrive through accept(FieldCharNode).
			pushChild(new FldCharHandler(this), parser, rawName, atts);
		} else if ("ruby".equals(name)) {
			// RubyParser reports through onRubyProperties(RubyRun), which adds the whole ruby as a
			// single child of this run.
			pushChild(new RubyParser(this), parser, rawName, atts);
		} else if ("footnoteReference".equals(name)) {
			// Footnote and endnote references share FootnoteReferenceHandler and
			// addContent(FootnoteRef).
			pushChild(new FootnoteReferenceHandler(this, "footnoteReference"), parser, rawName, atts);
		} else if ("endnoteReference".equals(name)) {
			pushChild(new FootnoteReferenceHandler(this, "endnoteReference"), parser, rawName, atts);
		} else if ("commentReference".equals(name)) {
			// commentReference is handled by CustomXmlRangeEndHandler, so it arrives as CustomXmlRangeEndElement
			// content.
			pushChild(new CustomXmlRangeEndHandler(this, "commentReference"), parser, rawName, atts);
		} else if ("drawing".equals(name)) {
			// DrawingTreeHandler reports through onDrawing(WordDrawingElement).
			pushChild(new DrawingTreeHandler(this), parser, rawName, atts);
		} else if ("ptab".equals(name)) {
			pushChild(new PtabHandler(this), parser, rawName, atts);
		} else if ("lastRenderedPageBreak".equals(name)) {
			// lastRenderedPageBreak also uses SimpleRunContentHandler, so it arrives as
			// SpecialChar content just like cr or tab.
			pushChild(new SimpleRunContentHandler(this, "lastRenderedPageBreak"), parser, rawName, atts);
		} else {
			// No handler from this class is created for such a child.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Each callback below does the same thing: it appends the reported object to run. None of them
	 * checks for an earlier child of the same kind, so repeated elements each become their own
	 * child.
	 */
	@Override
	public final void accept(RunPropertiesElement property) {
		run.addChild(property);
	}

	@Override
	public final void addContent(BreakElement content) {
		run.addChild(content);
	}

	@Override
	public final void onText(TextContent content) {
		run.addChild(content);
	}

	@Override
	public final void addProperty(RelationshipReference content) {
		run.addChild(content);
	}

	@Override
	public final void addContent(SpecialChar content) {
		run.addChild(content);
	}

	@Override
	public final void addContent(SymbolChar content) {
		run.addChild(content);
	}

	@Override
	public final void onComplete(EmbeddedObjectElement content) {
		run.addChild(content);
	}

	@Override
	public final void onComplete(PictElement content) {
		run.addChild(content);
	}

	@Override
	public final void accept(FieldCharNode content) {
		run.addChild(content);
	}

	@Override
	public final void onRubyProperties(RubyRun content) {
		run.addChild(content);
	}

	@Override
	public final void addContent(FootnoteRef content) {
		run.addChild(content);
	}

	@Override
	public final void accept(CustomXmlRangeEndElement content) {
		run.addChild(content);
	}

	@Override
	public final void onDrawing(WordDrawingElement content) {
		run.addChild(content);
	}

	@Override
	public final void addContent(PositionalTabElement content) {
		run.addChild(content);
	}

}
