package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:roundrect: a rectangle with rounded corners (arcsize). Its attributes and children are read into a ShapeProperties6, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class RoundRectHandler extends VmlElementHandler {
	private final ShapeProperties6 model;
	private RoundRectListener listener;
	private GroupListener group;

	public RoundRectHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new ShapeProperties6(), nested);
		setContext(context, markup);
	}

	public RoundRectHandler(RoundRectListener listener, boolean nested) {
		this(new ShapeProperties6(), nested);
		this.listener = listener;
	}

	public RoundRectHandler(GroupListener group, boolean nested) {
		this(new ShapeProperties6(), nested);
		this.group = group;
	}

	private RoundRectHandler(ShapeProperties6 model, boolean nested) {
		super("roundrect", model, nested);
		this.model = model;
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.id = attrs.getValue("id");
		model.style = attrs.getValue("style");
		model.spid = office(attrs, parser, "spid");
		model.fillExtension = office(attrs, parser, "gfxdata");
		model.filled = attrs.getValue("filled");
		model.fillColor = attrs.getValue("fillcolor");
		model.stroked = attrs.getValue("stroked");
		model.strokeColor = attrs.getValue("strokecolor");
		model.strokeWeight = attrs.getValue("strokeweight");
		model.coordSize = attrs.getValue("coordsize");
		model.coordOrigin = attrs.getValue("coordorigin");
		model.borderTopColor = office(attrs, parser, "bordertopcolor");
		model.borderLeftColor = office(attrs, parser, "borderleftcolor");
		model.borderBottomColor = office(attrs, parser, "borderbottomcolor");
		model.borderRightColor = office(attrs, parser, "borderrightcolor");
		model.spt = toFloat(office(attrs, parser, "spt"));
		model.arcSize = attrs.getValue("arcsize");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(model);
		} else if (group != null) {
			group.onShapeProperties6(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	public static interface RoundRectListener {
		void addChild(ShapeProperties6 shapeProperties6);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onShapeProperties6(ShapeProperties6 shapeProperties6);
	}
}
