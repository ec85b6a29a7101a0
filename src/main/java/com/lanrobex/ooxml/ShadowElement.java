package com.lanrobex.ooxml;

/** v:shadow of a VML shape: its on, color and offset attributes. The Footnote goes to the shape handler when the element ends. */
public class ShadowElement extends XmlElementHandler {
	private final Footnote model = new Footnote();
	private Listener listener;
	private ShadowListener owner;

	public ShadowElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public ShadowElement(ShadowListener owner) {
		this();
		this.owner = owner;
	}

	private ShadowElement() {
		super(-5, "shadow");
		model.setName("shadow");
	}

	@Override
	public void startElement(String tag, org.xml.sax.Attributes attrs, XmlParser parser) throws ParseException3 {
		model.on = attrs.getValue("on");
		model.color = attrs.getValue("color");
		model.offset = attrs.getValue("offset");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addFootnote(model);
		} else {
			owner.onFootnote(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addFootnote(Footnote footnote);
	}

	public static interface ShadowListener {
		void onFootnote(Footnote footnote);
	}
}
