package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:shape: a shape of a preset type (a reference to its v:shapetype) or of its own path. Its attributes and children are read into a ConnectorProperties, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class VmlShapeElement extends VmlElementHandler {
	private final ConnectorProperties model;
	private ShapeListener listener;

	public VmlShapeElement(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new ConnectorProperties(), nested);
		setContext(context, markup);
	}

	public VmlShapeElement(ShapeListener listener, boolean nested) {
		this(new ConnectorProperties(), nested);
		this.listener = listener;
	}

	private VmlShapeElement(ConnectorProperties model, boolean nested) {
		super("shape", model, nested);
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
		model.type = attrs.getValue("type");
		model.adj = attrs.getValue("adj");
		model.path = attrs.getValue("path");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.onConnectorProperties(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	/** A pict, an object or a group that receives the shape. */
	public static interface ShapeListener {
		void onConnectorProperties(ConnectorProperties connectorProperties);
	}
}
