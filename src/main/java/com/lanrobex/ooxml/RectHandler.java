package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:rect: a rectangle. Its attributes and children are read into a Footer, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class RectHandler extends VmlElementHandler {
	private final Footer model;
	private RectListener listener;
	private GroupListener group;

	public RectHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new Footer(), nested);
		setContext(context, markup);
	}

	public RectHandler(RectListener listener, boolean nested) {
		this(new Footer(), nested);
		this.listener = listener;
	}

	public RectHandler(GroupListener group, boolean nested) {
		this(new Footer(), nested);
		this.group = group;
	}

	private RectHandler(Footer model, boolean nested) {
		super("rect", model, nested);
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
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(model);
		} else if (group != null) {
			group.onFooter(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	public static interface RectListener {
		void addChild(Footer footer);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onFooter(Footer footer);
	}
}
