package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:polyline: lines through a list of points. Read into a Header.
 */
public final class PolylineHandler extends VmlElementHandler<Header> {
	private PolylineListener listener;
	private GroupListener group;

	public PolylineHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("polyline", new Header(), nested);
		setContext(context, markup);
	}

	public PolylineHandler(PolylineListener listener, boolean nested) {
		super("polyline", new Header(), nested);
		this.listener = listener;
	}

	public PolylineHandler(GroupListener group, boolean nested) {
		super("polyline", new Header(), nested);
		this.group = group;
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		shape.id = attrs.getValue("id");
		shape.style = attrs.getValue("style");
		shape.spid = office(attrs, parser, "spid");
		shape.fillExtension = office(attrs, parser, "gfxdata");
		shape.filled = attrs.getValue("filled");
		shape.fillColor = attrs.getValue("fillcolor");
		shape.stroked = attrs.getValue("stroked");
		shape.strokeColor = attrs.getValue("strokecolor");
		shape.strokeWeight = attrs.getValue("strokeweight");
		shape.coordSize = attrs.getValue("coordsize");
		shape.coordOrigin = attrs.getValue("coordorigin");
		shape.borderTopColor = office(attrs, parser, "bordertopcolor");
		shape.borderLeftColor = office(attrs, parser, "borderleftcolor");
		shape.borderBottomColor = office(attrs, parser, "borderbottomcolor");
		shape.borderRightColor = office(attrs, parser, "borderrightcolor");
		shape.spt = toFloat(office(attrs, parser, "spt"));
		shape.points = attrs.getValue("points");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(shape);
		} else if (group != null) {
			group.onHeader(shape);
		} else {
			super.report();
		}
	}

	public static interface PolylineListener {
		void addChild(Header header);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onHeader(Header header);
	}
}
