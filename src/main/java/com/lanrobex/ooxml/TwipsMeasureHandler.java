package com.lanrobex.ooxml;

import org.xml.sax.Attributes;


/**
 * Reads a width or margin element (tblW, tcW, top, left, ...: w:w and w:type) and hands it on in
 * the form its listener takes.
 */
public class TwipsMeasureHandler extends XmlElementHandler {
	private final Object listener;
	private final String name;
	private Attributes attributes;
	private String prefix;

	public TwipsMeasureHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
		this.name = name;
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		this.prefix = parser.findNamespace(-1).prefix;
		this.attributes = new org.xml.sax.helpers.AttributesImpl(attrs);
	}
	private String attribute(String localName) {
		return this.attributes.getValue(this.prefix + localName);
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (this.listener instanceof TwipsMeasureCallback) {
			TableWidth width = new TableWidth();
			width.setName(this.name);
			width.value = attribute("w");
			width.type = attribute("type");
			((TwipsMeasureCallback) this.listener).onTwipsMeasure(width);
		} else if (this.listener instanceof CellMarValueListener) {
			CellMarValue value = new CellMarValue();
			value.setName(this.name);
			value.style = attribute("val");
			value.size = attribute("sz");
			value.color = attribute("color");
			value.themeColor = attribute("themeColor");
			value.themeShade = attribute("themeShade");
			value.themeTint = attribute("themeTint");
			((CellMarValueListener) this.listener).accept(value);
		} else if (this.listener instanceof CellMarginListener) {
			CellMarginChild child = new CellMarginChild();
			child.setName(this.name);
			((CellMarginListener) this.listener).addChild(child);
		} else if (this.listener instanceof Listener) {
			TwipsMeasure measure = new TwipsMeasure();
			measure.setName(this.name);
			measure.value = attribute("w");
			measure.type = attribute("type");
			((Listener) this.listener).acceptChild(measure);
		}
	}
	public static interface Listener {
		void acceptChild(TwipsMeasure value);
	}
	public static interface TwipsMeasureCallback {
		void onTwipsMeasure(TableWidth value);
	}
	public static interface CellMarginListener {
		void addChild(CellMarginChild value);
	}
	public static interface CellMarValueListener {
		void accept(CellMarValue value);
	}
}
