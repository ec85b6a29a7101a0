package com.lanrobex.ooxml;

import org.xml.sax.Attributes;


/** Reads an element whose w:val is a number (numId, ilvl, gridBefore, ...) and hands it on. */
public class IntValueHandler extends XmlElementHandler {
	private final Object listener;
	private final String name;
	private String value;

	public IntValueHandler(Object listener, String name) {
		super(name);
		this.listener = listener;
		this.name = name;
	}
	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		this.value = attrs.getValue(parser.findNamespace(-1).prefix + "val");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (this.listener instanceof IntValueCallback) {
			DecimalNumber number = new DecimalNumber();
			number.setName(this.name);
			number.value = this.value;
			((IntValueCallback) this.listener).onIntValue(number);
			return;
		}
		IntValElement element = new IntValElement();
		element.setName(this.name);
		element.value = this.value;
		if (this.listener instanceof Listener) {
			((Listener) this.listener).acceptChild(element);
		} else if (this.listener instanceof IntValueListener) {
			((IntValueListener) this.listener).applyProperty(element);
		} else if (this.listener instanceof Callback) {
			((Callback) this.listener).addChild(element);
		}
	}
	public static interface Callback {
		void addChild(IntValElement value);
	}
	public static interface IntValueCallback {
		void onIntValue(DecimalNumber value);
	}
	public static interface IntValueListener {
		void applyProperty(IntValElement value);
	}
	public static interface Listener {
		void acceptChild(IntValElement value);
	}
}
