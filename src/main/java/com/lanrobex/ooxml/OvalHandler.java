package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:oval: an ellipse. Read into a VmlOval.
 */
public final class OvalHandler extends VmlElementHandler<VmlOval> {
	private OvalListener listener;
	private GroupListener group;

	public OvalHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("oval", new VmlOval(), nested);
		setContext(context, markup);
	}

	public OvalHandler(OvalListener listener, boolean nested) {
		super("oval", new VmlOval(), nested);
		this.listener = listener;
	}

	public OvalHandler(GroupListener group, boolean nested) {
		super("oval", new VmlOval(), nested);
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
			group.onVmlOval(shape);
		} else {
			super.report();
		}
	}

	public static interface OvalListener {
		void addChild(VmlOval borderProperties);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onVmlOval(VmlOval borderProperties);
	}
}
