package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** v:stroke of a VML shape: the line attributes the border converter reads (colour2, opacity, dash, caps, joins, arrows, fill type and its image). The VmlStroke goes to the shape handler when the element ends. */
public class StrokeElement extends XmlElementHandler {
	private final VmlStroke model = new VmlStroke();
	private Listener listener;
	private StrokeListener owner;

	public StrokeElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public StrokeElement(StrokeListener owner) {
		this();
		this.owner = owner;
	}

	private StrokeElement() {
		super(-5, "stroke");
		model.setName("stroke");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.color2 = attrs.getValue("color2");
		model.opacity = attrs.getValue("opacity");
		model.lineStyle = attrs.getValue("linestyle");
		model.miterLimit = attrs.getValue("miterlimit");
		model.joinStyle = attrs.getValue("joinstyle");
		model.endCap = attrs.getValue("endcap");
		model.dashStyle = attrs.getValue("dashstyle");
		model.fillType = attrs.getValue("filltype");
		model.imageRef = attrs.getValue(parser.findNamespace(-200).prefix + "id");
		model.startArrow = attrs.getValue("startarrow");
		model.startArrowWidth = attrs.getValue("startarrowwidth");
		model.startArrowLength = attrs.getValue("startarrowlength");
		model.endArrow = attrs.getValue("endarrow");
		model.endArrowWidth = attrs.getValue("endarrowwidth");
		model.endArrowLength = attrs.getValue("endarrowlength");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addField(model);
		} else {
			owner.onVmlStroke(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addField(VmlStroke field2);
	}

	public static interface StrokeListener {
		void onVmlStroke(VmlStroke field2);
	}
}
