/*
 * Dispatches the VML children of a pict element to per-shape handlers, each created with the
 * context, listener and drawing flag this handler holds. Child names are compared after stripping
 * with the namespace -5 mapping, and any child not listed is passed to delegateToSubtree. onOpen
 * and init only call the base versions.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictHandler extends NamedElementHandler {
	protected ContextHandler context;
	protected boolean inDrawing;
	protected XmlParser.ParseListener listener;

	/**
	 * The listener is stored only when it is non-null, and the context only when both are
	 * non-null. isDrawing is handed on to every shape handler.
	 */
	public PictHandler(ContextHandler old, XmlParser.ParseListener listener, boolean isDrawing) {
		super("pict");
		this.inDrawing = false;
		if (listener != null) {
			this.listener = listener;
			if (old != null) {
				this.context = old;
			}
		}
		this.inDrawing = isDrawing;
	}

	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
	}

	@Override
	public final void startElement(XmlParser parser, String tagName, Attributes attributes)
			throws SAXException {
		DeclaredNamespace mapping = parser.findNamespace(-5);
		String name = localName(tagName, mapping);
		// Each match pushes a newly built handler and returns at once, so no handler instance is
		// shared between two shapes.
		if (name.compareTo("arc") == 0) {
			this.pushChild(new ShapeHandler(
					this.context, this.listener, this.inDrawing),
					parser, tagName, attributes);
			return;
		}
		if (name.compareTo("curve") == 0) {
			this.pushChild(new VmlShapeHandler(
					this.context, this.listener, this.inDrawing),
					parser, tagName, attributes);
			return;
		}
		if (name.compareTo("group") == 0) {
			this.pushChild(new VmlGroupHandler(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		if (name.compareTo("image") == 0) {
			this.pushChild(new ImageHandler(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		if (name.compareTo("line") == 0) {
			this.pushChild(new LineHandler(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		if (name.compareTo("oval") == 0) {
			this.pushChild(new OvalHandler(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		if (name.compareTo("polyline") == 0) {
			this.pushChild(new PolylineHandler(
					this.context, this.listener, this.inDrawing),
					parser, tagName, attributes);
			return;
		}
		if (name.compareTo("rect") == 0) {
			this.pushChild(new RectHandler(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		if (name.compareTo("roundrect") == 0) {
			this.pushChild(new RoundRectHandler(
					this.context, this.listener, this.inDrawing),
					parser, tagName, attributes);
			return;
		}
		if (name.compareTo("shape") == 0) {
			this.pushChild(new VmlShapeElement(this.context,
					this.listener, this.inDrawing), parser, tagName,
					attributes);
			return;
		}
		// shapetype gets only the context; unlike the shape handlers, it receives neither the
		// listener nor the drawing flag.
		if (name.compareTo("shapetype") == 0) {
			this.pushChild(new ShapeTypeHandler(this.context),
					parser, tagName, attributes);
			return;
		}
		parser.delegateToSubtree();
	}
}
