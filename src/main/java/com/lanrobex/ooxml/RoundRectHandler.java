package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:roundrect: a rectangle with rounded corners (arcsize). Read into a VmlRoundRect.
 */
public final class RoundRectHandler extends VmlElementHandler<VmlRoundRect> {
	private RoundRectListener listener;
	private GroupListener group;

	public RoundRectHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("roundrect", new VmlRoundRect(), nested);
		setContext(context, markup);
	}

	public RoundRectHandler(RoundRectListener listener, boolean nested) {
		super("roundrect", new VmlRoundRect(), nested);
		this.listener = listener;
	}

	public RoundRectHandler(GroupListener group, boolean nested) {
		super("roundrect", new VmlRoundRect(), nested);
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
		shape.arcSize = attrs.getValue("arcsize");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(shape);
		} else if (group != null) {
			group.onVmlRoundRect(shape);
		} else {
			super.report();
		}
	}

	public static interface RoundRectListener {
		void addChild(VmlRoundRect shapeProperties6);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onVmlRoundRect(VmlRoundRect shapeProperties6);
	}
}
