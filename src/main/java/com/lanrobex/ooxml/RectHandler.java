package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:rect: a rectangle. Read into a VmlRect.
 */
public final class RectHandler extends VmlElementHandler<VmlRect> {
	private RectListener listener;
	private GroupListener group;

	public RectHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("rect", new VmlRect(), nested);
		setContext(context, markup);
	}

	public RectHandler(RectListener listener, boolean nested) {
		super("rect", new VmlRect(), nested);
		this.listener = listener;
	}

	public RectHandler(GroupListener group, boolean nested) {
		super("rect", new VmlRect(), nested);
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
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(shape);
		} else if (group != null) {
			group.onVmlRect(shape);
		} else {
			super.report();
		}
	}

	public static interface RectListener {
		void addChild(VmlRect footer);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onVmlRect(VmlRect footer);
	}
}
