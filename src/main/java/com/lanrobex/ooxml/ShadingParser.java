package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:shd read into a tree: the pattern (val), its colour and fill, each given or from the theme. */
public class ShadingParser extends XmlElementHandler {
	private final Object listener;

	public ShadingParser(Object listener) {
		super("shd");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		ShadingElement node = new ShadingElement();
		node.setName(tagName);
		String ns = parser.findNamespace(-1).prefix;
		node.value = attrs.getValue(ns + "val");
		node.colorValue = attrs.getValue(ns + "color");
		node.color = attrs.getValue(ns + "themeColor");
		node.colorTint = attrs.getValue(ns + "themeTint");
		node.colorShade = attrs.getValue(ns + "themeShade");
		node.fillValue = attrs.getValue(ns + "fill");
		node.fill = attrs.getValue(ns + "themeFill");
		node.fillTint = attrs.getValue(ns + "themeFillTint");
		node.fillShade = attrs.getValue(ns + "themeFillShade");
		if (listener instanceof ShadingListener) {
			((ShadingListener) listener).applyProperty(node);
		} else if (listener instanceof Listener) {
			((Listener) listener).acceptChild(node);
		} else if (listener instanceof ShadingCallback) {
			((ShadingCallback) listener).onShading(node);
		}
	}

	public static interface ShadingListener {
		void applyProperty(ShadingElement shading);
	}

	public static interface Listener {
		void acceptChild(ShadingElement value);
	}

	public static interface ShadingCallback {
		void onShading(ShadingElement value);
	}
}
