package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:line: a straight line from one point to another. Its attributes and children are read into a Picture5, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class LineHandler extends VmlElementHandler {
	private final Picture5 model;
	private LineListener listener;
	private GroupListener group;

	public LineHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new Picture5(), nested);
		setContext(context, markup);
	}

	public LineHandler(LineListener listener, boolean nested) {
		this(new Picture5(), nested);
		this.listener = listener;
	}

	public LineHandler(GroupListener group, boolean nested) {
		this(new Picture5(), nested);
		this.group = group;
	}

	private LineHandler(Picture5 model, boolean nested) {
		super("line", model, nested);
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
		model.from = attrs.getValue("from");
		model.to = attrs.getValue("to");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(model);
		} else if (group != null) {
			group.onPicture5(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	public static interface LineListener {
		void addChild(Picture5 picture5);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onPicture5(Picture5 picture5);
	}
}
