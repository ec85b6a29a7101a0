package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** v:imagedata of a VML shape: the image relationship (r:id, else o:relid) and its crops (fractions, 16.16 values with f). The VmlImageData goes to the shape handler when the element ends. */
public class ImageDataElement extends XmlElementHandler {
	private final VmlImageData model = new VmlImageData();
	private Listener listener;
	private ImageDataListener owner;

	public ImageDataElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public ImageDataElement(ImageDataListener owner) {
		this();
		this.owner = owner;
	}

	private ImageDataElement() {
		super(-5, "imagedata");
		model.setName("imagedata");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.cropTop = attrs.getValue("croptop");
		model.cropBottom = attrs.getValue("cropbottom");
		model.cropLeft = attrs.getValue("cropleft");
		model.cropRight = attrs.getValue("cropright");
		model.imageRelId = attrs.getValue(parser.findNamespace(-200).prefix + "id");
		if (model.imageRelId == null) {
			model.imageRelId = attrs.getValue(parser.findNamespace(-6).prefix + "relid");
		}
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addColumnLayout(model);
		} else {
			owner.onVmlImageData(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addColumnLayout(VmlImageData columnLayout);
	}

	public static interface ImageDataListener {
		void onVmlImageData(VmlImageData columnLayout);
	}
}
