package com.lanrobex.ooxml;

/**
 * v:shapetype: a template the shapes of a part refer to by id. The converters take a shape's preset
 * from the number in that reference (_x0000_t202 is type 202), so nothing of the template is read:
 * the element ends as a named VmlShapeType, handed to the pict or object that holds it, or to
 * the run of the streaming reader, which has no drawing for it.
 */
public class ShapeTypeHandler extends XmlElementHandler {
	private final VmlShapeType shapeType = new VmlShapeType();
	private ShapeTypeListener listener;
	private ContextHandler context;

	public ShapeTypeHandler(ContextHandler context) {
		this();
		this.context = context;
	}

	public ShapeTypeHandler(ShapeTypeListener listener) {
		this();
		this.listener = listener;
	}

	private ShapeTypeHandler() {
		super(-5, "shapetype");
		shapeType.setName("shapetype");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		if (listener != null) {
			listener.addChild(shapeType);
		} else if (context != null) {
			context.accept(shapeType);
		}
	}

	public static interface ShapeTypeListener {
		void addChild(VmlShapeType shapeType);
	}
}
