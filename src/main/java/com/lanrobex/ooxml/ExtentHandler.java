package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * A CT_PositiveSize2D element (a:ext, wp:extent): its cx and cy (EMU) become a PositiveSize for an
 * ExtentCallback, or an ExtentProps for an ExtentListener or Listener, when the element ends. A
 * missing size stays null.
 */
public class ExtentHandler extends XmlElementHandler {
	private final Object callback;
	private final PositiveSize size;

	public ExtentHandler(Object callback, int namespaceId, String name) {
		super(namespaceId, name);
		this.callback = callback;
		this.size = callback instanceof ExtentCallback ? new PositiveSize() : new ExtentProps();
		this.size.setName(name);
	}

	@Override
	public void startElement(String namespace, Attributes a, XmlParser p) throws ParseException3 {
		super.startElement(namespace, a, p);
		String s;
		if ((s = a.getValue("cx")) != null) {
			size.width = Long.valueOf(s.trim());
		}
		if ((s = a.getValue("cy")) != null) {
			size.height = Long.valueOf(s.trim());
		}
	}

	@Override
	protected void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		if (callback instanceof ExtentCallback) {
			((ExtentCallback) callback).onExtent(size);
		} else if (callback instanceof ExtentListener) {
			((ExtentListener) callback).accept((ExtentProps) size);
		} else if (callback instanceof Listener) {
			((Listener) callback).accept((ExtentProps) size);
		}
	}

	public static interface ExtentCallback {
		void onExtent(PositiveSize extent);
	}
	public static interface ExtentListener {
		void accept(ExtentProps value);
	}
	public static interface Listener {
		void accept(ExtentProps value);
	}
}
