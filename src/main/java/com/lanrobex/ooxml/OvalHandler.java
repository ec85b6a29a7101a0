package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:oval: an ellipse. Its attributes and children are read into a BorderProperties, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class OvalHandler extends VmlElementHandler {
	private final BorderProperties model;
	private OvalListener listener;
	private GroupListener group;

	public OvalHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new BorderProperties(), nested);
		setContext(context, markup);
	}

	public OvalHandler(OvalListener listener, boolean nested) {
		this(new BorderProperties(), nested);
		this.listener = listener;
	}

	public OvalHandler(GroupListener group, boolean nested) {
		this(new BorderProperties(), nested);
		this.group = group;
	}

	private OvalHandler(BorderProperties model, boolean nested) {
		super("oval", model, nested);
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
			group.onBorderProperties(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	public static interface OvalListener {
		void addChild(BorderProperties borderProperties);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onBorderProperties(BorderProperties borderProperties);
	}
}
