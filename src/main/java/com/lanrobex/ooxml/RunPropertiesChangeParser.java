package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses one rPrChange element into one RunPropertiesChangeElement. id, author and date come from its attributes,
 * and the run properties come from its rPr child.
 */
public final class RunPropertiesChangeParser extends XmlElementHandler implements
		OriginalRunPropertiesElementParser.RunPropertiesListener {

	private Listener listener;
	private RunPropertiesChangeElement position;

	public interface Listener {
		public void accept(RunPropertiesChangeElement position);
	}

	public RunPropertiesChangeParser(Listener listener) {
		super("rPrChange");
		this.listener = listener;
		this.position = new RunPropertiesChangeElement();
		this.position.setName("rPrChange");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		listener.accept(position);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser p) throws ParseException3 {
		super.startElement(uri, attributes, p);
		// attribute names are looked up with the namespace prefix in front
		String vendorPrefix = p.findNamespace(-1).prefix;
		{
			// Each of id, author and date is set only when present. Otherwise the field keeps its
			// prior value.
			String value = attributes.getValue(String.format("%sid",
					vendorPrefix));
			if (value != null) {
				position.id = value;
			}
		}
		{
			String value = attributes.getValue(String.format("%sauthor",
					vendorPrefix));
			if (value != null) {
				position.author = value;
			}
		}
		{
			String value = attributes.getValue(String.format("%sdate",
					vendorPrefix));
			if (value != null) {
				position.date = value;
			}
		}
	}

	@Override
	public final void startChild(XmlParser parser, String rawName,
			Attributes atts) throws SAXException {
		String name = localName(rawName, parser);
		if ("rPr".equals(name)) {
			// The nested rPr uses OriginalRunPropertiesElementParser, not RunPropertiesElementParser, and its result
			// arrives through onRunProperties.
			pushChild(new OriginalRunPropertiesElementParser(this), parser, rawName, atts);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public final void onRunProperties(OriginalRunPropertiesElement property) {
		position.addProperty(property);
	}

}
