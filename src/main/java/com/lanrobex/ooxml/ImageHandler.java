package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:image: a picture. Read into a VmlImage.
 */
public final class ImageHandler extends VmlElementHandler<VmlImage> {
	private ImageListener listener;
	private GroupListener group;

	public ImageHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		super("image", new VmlImage(), nested);
		setContext(context, markup);
	}

	public ImageHandler(ImageListener listener, boolean nested) {
		super("image", new VmlImage(), nested);
		this.listener = listener;
	}

	public ImageHandler(GroupListener group, boolean nested) {
		super("image", new VmlImage(), nested);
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
		shape.src = attrs.getValue("src");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(shape);
		} else if (group != null) {
			group.onVmlImage(shape);
		} else {
			super.report();
		}
	}

	public static interface ImageListener {
		void addChild(VmlImage textBox3);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onVmlImage(VmlImage textBox3);
	}
}
