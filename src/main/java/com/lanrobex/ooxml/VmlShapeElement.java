package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:shape: a shape of a preset type (a reference to its v:shapetype) or of its own path. Read into a VmlShapeNode.
 */
public final class VmlShapeElement extends VmlElementHandler<VmlShapeNode> {
	private ShapeListener listener;

	public VmlShapeElement(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("shape", new VmlShapeNode(), nested);
		setContext(context, markup);
	}

	public VmlShapeElement(ShapeListener listener, boolean nested) {
		super("shape", new VmlShapeNode(), nested);
		this.listener = listener;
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
		shape.type = attrs.getValue("type");
		shape.adj = attrs.getValue("adj");
		shape.path = attrs.getValue("path");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.onVmlShapeNode(shape);
		} else {
			super.report();
		}
	}

	/** A pict, an object or a group that receives the shape. */
	public static interface ShapeListener {
		void onVmlShapeNode(VmlShapeNode connectorProperties);
	}
}
