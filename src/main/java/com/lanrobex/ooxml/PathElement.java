package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** v:path of a VML shape: its path commands (v) and its limo point. The VmlPath goes to the shape handler when the element ends. */
public class PathElement extends XmlElementHandler {
	private final VmlPath model = new VmlPath();
	private Listener listener;
	private PathListener owner;

	public PathElement(Listener listener) {
		this();
		this.listener = listener;
	}

	public PathElement(PathListener owner) {
		this();
		this.owner = owner;
	}

	private PathElement() {
		super(-5, "path");
		model.setName("path");
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(name, attrs, parser);
		model.value = attrs.getValue("v");
		model.limo = attrs.getValue("limo");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addDrawing(model);
		} else {
			owner.onVmlPath(model);
		}
	}

	/** The VML curve handler's form of the callback. */
	public static interface Listener {
		void addDrawing(VmlPath drawing2);
	}

	public static interface PathListener {
		void onVmlPath(VmlPath drawing2);
	}
}
