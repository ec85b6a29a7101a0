package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * v:image: a picture. Its attributes and children are read into a TextBox3, which goes, when the element ends, to
 * the run of the streaming reader, to a pict or object of the tree reader, or to the group holding it.
 */
public final class ImageHandler extends VmlElementHandler {
	private final TextBox3 model;
	private ImageListener listener;
	private GroupListener group;

	public ImageHandler(ContextHandler context, XmlParser.ParseListener markup, boolean nested) {
		this(new TextBox3(), nested);
		setContext(context, markup);
	}

	public ImageHandler(ImageListener listener, boolean nested) {
		this(new TextBox3(), nested);
		this.listener = listener;
	}

	public ImageHandler(GroupListener group, boolean nested) {
		this(new TextBox3(), nested);
		this.group = group;
	}

	private ImageHandler(TextBox3 model, boolean nested) {
		super("image", model, nested);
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
		model.src = attrs.getValue("src");
	}

	@Override
	protected void report() {
		if (listener != null) {
			listener.addChild(model);
		} else if (group != null) {
			group.onTextBox3(model);
		} else if (context != null) {
			context.addDrawing(model);
		}
	}

	public static interface ImageListener {
		void addChild(TextBox3 textBox3);
	}

	/** A VML group's form of the callback. */
	public static interface GroupListener {
		void onTextBox3(TextBox3 textBox3);
	}
}
