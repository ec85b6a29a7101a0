package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:line: a straight line from one point to another. Read into a VmlLine.
 */
public final class LineHandler extends VmlElementHandler<VmlLine> {
	private LineListener listener;
	private GroupListener group;

	public LineHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("line", new VmlLine(), nested);
		setContext(context, markup);
	}

	public LineHandler(LineListener listener, boolean nested) {
		super("line", new VmlLine(), nested);
		this.listener = listener;
	}

	public LineHandler(GroupListener group, boolean nested) {
		super("line", new VmlLine(), nested);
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
		shape.from = attrs.getValue("from");
		shape.to = attrs.getValue("to");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(shape);
		} else if (group != null) {
			group.onVmlLine(shape);
		} else {
			super.report();
		}
	}

	public static interface LineListener {
		void addChild(VmlLine picture5);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onVmlLine(VmlLine picture5);
	}
}
