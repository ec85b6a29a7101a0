package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one Run4 for a single r element. Properties from rPr go into the run's properties. Every
 * other recognised child is added as run content in the order its handler reports it.
 */
public final class RunParser2 extends ElementHandler2 implements
		DrawingElement3.Listener, BrHandler.Listener, SimpleRunContentHandler.Listener,
		FldCharHandler.Listener, FootnoteReferenceHandler.Listener,
		CustomXmlRangeEndHandler.Listener, ObjectHandler.Listener,
		PtabHandler.Listener, PictHandler2.Listener, RunPropertiesParser2.Listener,
		SubDocHandler.Listener, RubyParser.Listener,
		SymHandler.Listener, TextElementHandler.Listener {

	private Listener listener;
	private Run4 run;

	public interface Listener {
		public void accept(Run4 instance);
	}

	public RunParser2(Listener listener) {
		super("r");
		this.listener = listener;
		// The Run4 is created here and handed to the listener at the end, so this instance must
		// not be reused for a second run.
		this.run = new Run4();
		this.run.setName("r");
	}

	@Override
	protected final void onEnd(XmlParser p) throws ParseException3 {
		super.onEnd(p);
		listener.accept(run);
	}

	@Override
	public final void readRsidAttributes(String uri, Attributes attributes,
			XmlParser p) throws ParseException3 {
		super.readRsidAttributes(uri, attributes, p);
		// attribute names are looked up with the namespace prefix in front
		String vendorPrefix = p.findNamespace(-1).prefix;
		{
			// Only rsidRPr, rsidDel and rsidR are read for a run. Absent ones leave their field
			// untouched.
			String value = attributes.getValue(String.format("%srsidRPr",
					vendorPrefix));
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
		String name = localName(rawName, parser);
		if ("rPr".equals(name)) {
			handleChild(new RunPropertiesParser2(this), parser, rawName, atts);
		} else if ("br".equals(name)) {
			handleChild(new BrHandler(this), parser, rawName, atts);
		} else if ("t".equals(name)) {
			// t, delText, instrText and delInstrText all go through TextElementHandler and the one
			// addContent(RunText) callback. The name passed in is the only difference between
			// them.
			handleChild(new TextElementHandler(this, "t"), parser, rawName,
					atts);
		} else if ("contentPart".equals(name)) {
			// contentPart is parsed by SubDocHandler. Its result reaches
			// addProperty(RelationshipReference) below and is stored as run content, not as a
			// property.
			handleChild(new SubDocHandler(this, "contentPart"), parser, rawName,
					atts);
		} else if ("delText".equals(name)) {
			handleChild(new TextElementHandler(this, "delText"), parser,
					rawName, atts);
		} else if ("instrText".equals(name)) {
			handleChild(new TextElementHandler(this, "instrText"), parser,
					rawName, atts);
		} else if ("delInstrText".equals(name)) {
			handleChild(new TextElementHandler(this, "delInstrText"), parser,
					rawName, atts);
		} else if ("noBreakHyphen".equals(name)) {
			// All of these share SimpleRunContentHandler and the one addContent(SimpleRunContent)
			// callback, told apart only by the name passed in.
			handleChild(new SimpleRunContentHandler(this, "noBreakHyphen"), parser, rawName, atts);
		} else if ("softHyphen".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "softHyphen"), parser, rawName, atts);
		} else if ("dayShort".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "dayShort"), parser, rawName, atts);
		} else if ("monthShort".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "monthShort"), parser, rawName, atts);
		} else if ("yearShort".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "yearShort"), parser, rawName, atts);
		} else if ("dayLong".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "dayLong"), parser, rawName, atts);
		} else if ("monthLong".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "monthLong"), parser, rawName, atts);
		} else if ("yearLong".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "yearLong"), parser, rawName, atts);
		} else if ("annotationRef".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "annotationRef"), parser, rawName, atts);
		} else if ("footnoteRef".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "footnoteRef"), parser, rawName, atts);
		} else if ("endnoteRef".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "endnoteRef"), parser, rawName, atts);
		} else if ("separator".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "separator"), parser, rawName, atts);
		} else if ("continuationSeparator".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "continuationSeparator"), parser, rawName, atts);
		} else if ("sym".equals(name)) {
			handleChild(new SymHandler(this), parser, rawName, atts);
		} else if ("pgNum".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "pgNum"), parser, rawName, atts);
		} else if ("cr".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "cr"), parser, rawName, atts);
		} else if ("tab".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "tab"), parser, rawName, atts);
		} else if ("object".equals(name)) {
			handleChild(new ObjectHandler(this), parser, rawName, atts);
		} else if ("pict".equals(name)) {
			handleChild(new PictHandler2(this), parser, rawName, atts);
		} else if ("fldChar".equals(name)) {
			handleChild(new FldCharHandler(this), parser, rawName, atts);
		} else if ("ruby".equals(name)) {
			handleChild(new RubyParser(this), parser, rawName, atts);
		} else if ("footnoteReference".equals(name)) {
			// Footnote and endnote references share FootnoteReferenceHandler and
			// addContent(NoteReference).
			handleChild(new FootnoteReferenceHandler(this, "footnoteReference"), parser, rawName, atts);
		} else if ("endnoteReference".equals(name)) {
			handleChild(new FootnoteReferenceHandler(this, "endnoteReference"), parser, rawName, atts);
		} else if ("commentReference".equals(name)) {
			// commentReference is handled by CustomXmlRangeEndHandler, so it arrives as Markup
			// content.
			handleChild(new CustomXmlRangeEndHandler(this, "commentReference"), parser, rawName, atts);
		} else if ("drawing".equals(name)) {
			handleChild(new DrawingElement3(this), parser, rawName, atts);
		} else if ("ptab".equals(name)) {
			handleChild(new PtabHandler(this), parser, rawName, atts);
		} else if ("lastRenderedPageBreak".equals(name)) {
			handleChild(new SimpleRunContentHandler(this, "lastRenderedPageBreak"), parser, rawName, atts);
		} else {
			// Unlisted children go to delegateToSubtree and produce no run content.
			parser.delegateToSubtree();
		}
	}

	@Override
	public final void accept(RunProperties4 property) {
		// Properties are kept apart from content; each rPr child reaches the run through this
		// call.
		run.addProperty(property);
	}

	@Override
	public final void addContent(Break content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(RunText content) {
		run.addContent(content);
	}

	/**
	 * The callback name says property, but the value goes into the run's content, alongside text
	 * and the other content items.
	 */
	@Override
	public final void addProperty(RelationshipReference content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(SimpleRunContent content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(Symbol content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(EmbeddedObject content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(Picture content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(FieldChar content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(Ruby content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(NoteReference content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(Markup content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(Drawing content) {
		run.addContent(content);
	}

	@Override
	public final void addContent(PositionalTab content) {
		run.addContent(content);
	}

}
