/*
 * Reads the attributes of a shd element and reports them to a weakly held ShadingListener. The
 * fill color is built from themeFill, fill, themeFillTint and themeFillShade with the weakly held
 * Theme. The color comes from ColorElement.fromAttributes, and val becomes a pattern number
 * through ValueParsers.parseShadingPattern. Each of these is reported only when present, so the
 * listener may receive any subset.
 */
package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public final class ShadingHandler extends AttributeElementHandler {

	public interface ShadingListener {

		/**
		 * Assigns the fill color.
		 */
		void setFillColor(Color5 color);

		void setColor(Color5 color);

		void setPattern(IntValue2 pattern);

	}

	protected WeakReference<Theme> theme;

	protected WeakReference<ShadingListener> listener;

	public ShadingHandler(final ShadingListener backgroundColorListener,
			final Theme theme) {
		super("shd");
		this.theme = new WeakReference<Theme>(theme);
		this.listener = new WeakReference<ShadingListener>(
				backgroundColorListener);
	}

	/**
	 * Called when the element start and its attributes were read. Passes the
	 * accepted attributes to the nested listener.
	 */
	@Override
	public final void startElement(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.startElement(localName, elementAttributes, parser);
		// If the listener has been collected, no attribute is read at all.
		if (this.listener.get() == null) {
			return;
		}
		// Decode the attributes.
		final String ns = parser.findNamespace(-1).prefix;
		String attr;

		// read attribute themeFill
		String themeFill = elementAttributes
				.getValue(ns + "themeFill");

		// read attribute fill
		attr = elementAttributes.getValue(ns + "fill");

		String themeFillTint = elementAttributes.getValue(ns
				+ "themeFillTint");
		String themeFillShade = elementAttributes.getValue(ns
				+ "themeFillShade");

		// A tint or shade alone produces no fill; themeFill or fill must be present.
		if (themeFill != null || attr != null) {
			Color5 prop = ColorElement.fromTheme(themeFill,
					themeFillTint, themeFillShade, attr,
					this.theme.get());
			this.listener.get().setFillColor(prop);
		}

		Color5 color = ColorElement.fromAttributes(elementAttributes, parser,
				"color", this.theme.get());

		if (color != null) {
			this.listener.get().setColor(color);
		}

		// read atribute val
		attr = elementAttributes.getValue(ns + "val");
		if (attr == null) {
			return;
		}

		final int pattern = ValueParsers.parseShadingPattern(attr);
		// A val that parseShadingPattern maps to -1 reports no pattern.
		if (pattern != -1) {
			this.listener.get().setPattern(IntValue2.of(pattern));
		}

	}

}
