/*
 * startElement copies four rsid attributes into properties. startChild then routes each known
 * child of sectPr to a fresh handler, covering header and footer references, page size and
 * margins, columns, grids and sectPrChange. Each handler's callback appends its result to that
 * same object. Unknown children go to parser.delegateToSubtree(). finish hands the object to the
 * listener after the base handler ends.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one ParagraphSectionProperties for a single sectPr element. Each recognised child gets its own
 * handler, which reports back through one of the listener callbacks below. The finished object is
 * passed on when the element closes.
 */
public final class SectionPropertiesParser extends XmlElementHandler implements
		DocGridHandler.Listener, ColumnsHandler.ColumnsCallback, ReferenceHandler.Listener,
		EndnotePrHandler.EndnotePrCallback, FootnotePrHandler.FootnotePrCallback, LnNumTypeHandler.Listener,
		OnOffHandler.Listener, PgBordersHandler.Listener, PgMarHandler.Listener, PgNumTypeHandler.Listener,
		PgSzHandler.Listener, PaperSrcHandler.Listener, SectionPropertiesChangeParser.SectPrChangeListener, SubDocHandler.RelationshipListener,
		TypeHandler.Listener, TextDirectionHandler.Listener, VAlignHandler.VAlignListener {

	/**
	 * Receives the finished section properties exactly once, from finish.
	 */
	private Listener listener;
	/**
	 * Created once in the constructor and filled by every callback, so one parser instance serves
	 * a single sectPr.
	 */
	private ParagraphSectionProperties properties;

	public interface Listener {
		public void accept(ParagraphSectionProperties properties);
	}

	public SectionPropertiesParser(Listener listener) {
		super("sectPr");
		this.listener = listener;
		this.properties = new ParagraphSectionProperties();
		this.properties.setName("sectPr");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		// super.finish runs first, so the listener gets the object only after the element has
		// fully closed.
		listener.accept(properties);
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
			if (value != null) {
				// An absent attribute leaves the field as ParagraphSectionProperties set it. A
				// present one, even an empty string, overwrites it.
				properties.rsidRPr = value;
			}
		}
		{
			String value = attributes.getValue(String.format("%srsidDel",
					vendorPrefix));
			if (value != null) {
				properties.rsidDel = value;
			}
		}
		{
			String value = attributes.getValue(String.format("%srsidR",
					vendorPrefix));
			if (value != null) {
				properties.rsidR = value;
			}
		}
		{
			// Besides the three rsid attributes a run also carries, sectPr has rsidSect.
			String value = attributes.getValue(String.format("%srsidSect",
					vendorPrefix));
			if (value != null) {
				properties.rsidSect = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String rawName,
			Attributes atts) throws SAXException {
		String name = localName(rawName, parser);
		// headerReference and footerReference share ReferenceHandler. The name passed to the
		// handler is the only difference between them.
		if ("headerReference".equals(name)) {
			pushChild(new ReferenceHandler(this, "headerReference"), parser,
					name, atts);
		} else if ("footerReference".equals(name)) {
			pushChild(new ReferenceHandler(this, "footerReference"), parser,
					name, atts);
		} else if ("footnotePr".equals(name)) {
			// footnotePr and endnotePr each get their own handler class and their own callback,
			// accept(FootnotePropertiesElement) and accept(EndnotePrElement).
			pushChild(new FootnotePrHandler(this), parser, rawName, atts);
		} else if ("endnotePr".equals(name)) {
			pushChild(new EndnotePrHandler(this), parser, rawName, atts);
		} else if ("type".equals(name)) {
			pushChild(new TypeHandler(this), parser, rawName, atts);
		} else if ("pgSz".equals(name)) {
			pushChild(new PgSzHandler(this), parser, rawName, atts);
		} else if ("pgMar".equals(name)) {
			pushChild(new PgMarHandler(this), parser, rawName, atts);
		} else if ("paperSrc".equals(name)) {
			pushChild(new PaperSrcHandler(this), parser, rawName, atts);
		} else if ("pgBorders".equals(name)) {
			pushChild(new PgBordersHandler(this), parser, rawName, atts);
		} else if ("lnNumType".equals(name)) {
			pushChild(new LnNumTypeHandler(this), parser, rawName, atts);
		} else if ("pgNumType".equals(name)) {
			pushChild(new PgNumTypeHandler(this), parser, rawName, atts);
		} else if ("cols".equals(name)) {
			pushChild(new ColumnsHandler(this), parser, rawName, atts);
		} else if ("formProt".equals(name)) {
			// formProt, noEndnote, titlePg, bidi and rtlGutter all share OnOffHandler and the one
			// acceptChild(DocPart) callback. The name passed in is the only thing that
			// differs between them.
			pushChild(new OnOffHandler(this, "formProt"), parser, rawName,
					atts);
		} else if ("vAlign".equals(name)) {
			pushChild(new VAlignHandler(this), parser, rawName, atts);
		} else if ("noEndnote".equals(name)) {
			pushChild(new OnOffHandler(this, "noEndnote"), parser, rawName,
					atts);
		} else if ("titlePg".equals(name)) {
			pushChild(new OnOffHandler(this, "titlePg"), parser, rawName, atts);
		} else if ("textDirection".equals(name)) {
			pushChild(new TextDirectionHandler(this), parser, rawName, atts);
		} else if ("bidi".equals(name)) {
			pushChild(new OnOffHandler(this, "bidi"), parser, rawName, atts);
		} else if ("rtlGutter".equals(name)) {
			pushChild(new OnOffHandler(this, "rtlGutter"), parser, rawName,
					atts);
		} else if ("docGrid".equals(name)) {
			pushChild(new DocGridHandler(this), parser, rawName, atts);
		} else if ("printerSettings".equals(name)) {
			// printerSettings uses SubDocHandler and comes back through
			// addProperty(RelationshipReference).
			pushChild(new SubDocHandler(this, "printerSettings"), parser,
					rawName, atts);
		} else if ("sectPrChange".equals(name)) {
			// A tracked section change is parsed by SectionPropertiesChangeParser and returns
			// through onComplete(SectionPropertiesChange).
			pushChild(new SectionPropertiesChangeParser(this), parser, rawName, atts);
		} else {
			// Any other child gets no handler from this class.
			parser.delegateToSubtree();
		}
	}

	/**
	 * Each callback below appends to properties. None checks for an earlier child of the same
	 * kind, so several headerReference elements each become their own child.
	 */
	@Override
	public final void addProperty(HeaderFooterReference property) {
		properties.addChild(property);
	}

	@Override
	public final void accept(FootnotePropertiesElement property) {
		properties.addChild(property);
	}

	@Override
	public final void accept(EndnotePrElement property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(SectionType property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(PageSize property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(PageMargins property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(PaperSource property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(PageBorders property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(LineNumbers property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(PageNumbering property) {
		properties.addChild(property);
	}

	@Override
	public final void accept(ColumnsProperties property) {
		properties.addChild(property);
	}

	@Override
	public final void acceptChild(DocPart property) {
		properties.addChild(property);
	}

	/**
	 * Two callbacks from different listener interfaces take Justification2, and both append it to
	 * the same properties object.
	 */
	@Override
	public final void addChild(Justification2 property) {
		properties.addChild(property);
	}

	@Override
	public final void onTextDirection(Justification2 property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(DocGrid property) {
		properties.addChild(property);
	}

	@Override
	public final void addProperty(RelationshipReference property) {
		properties.addChild(property);
	}

	@Override
	public final void onComplete(SectionPropertiesChange property) {
		properties.addChild(property);
	}
}
