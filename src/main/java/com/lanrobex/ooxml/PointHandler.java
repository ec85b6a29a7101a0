package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * A CT_Point2D element (a:off, wp:simplePos, wp:start, wp:lineTo): its x and y (EMU) become a
 * DrawingPoint for a PointCallback, or a PointProps for a PointListener, when the element ends.
 * A missing coordinate stays null.
 */
public class PointHandler extends XmlElementHandler {
	private final Object callback;
	private final DrawingPoint point;

	public PointHandler(Object callback, int namespaceId, String tagName) {
		super(namespaceId, tagName);
		this.callback = callback;
		this.point = callback instanceof PointListener ? new PointProps() : new DrawingPoint();
		this.point.setName(tagName);
	}

	@Override
	public void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		String s;
		if ((s = a.getValue("x")) != null) {
			point.x = Long.valueOf(s.trim());
		}
		if ((s = a.getValue("y")) != null) {
			point.y = Long.valueOf(s.trim());
		}
	}

	@Override
	protected void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		if (callback instanceof PointListener) {
			((PointListener) callback).accept((PointProps) point);
		} else if (callback instanceof PointCallback) {
			((PointCallback) callback).onPoint(point);
		}
	}

	public static interface PointCallback {
		void onPoint(DrawingPoint point);
	}
	public static interface PointListener {
		void accept(PointProps value);
	}
}
