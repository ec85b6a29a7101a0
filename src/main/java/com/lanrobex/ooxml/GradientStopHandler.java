/*
 * Handles a gradient stop: init stores the integer pos attribute in the Delegate before the base
 * color handler runs. Any color the base handler then registers goes to Handler2.setValue under
 * that position. Named color lookups and the theme also come from Handler2.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 *
 * Handles the gs tag.
 *
 */
public final class GradientStopHandler extends ColorHandler {

	public interface Handler2 extends ContextProvider {
		ColorValue getValue(String name);
		void setValue(int pos, ColorValue value);
	}

	/**
	 * Resolves and stores color values through the handler, using the tag's
	 * position.
	 */
	public static final class Delegate implements ColorResolver {

		Handler2 handler;
		int position;

		public Delegate(Handler2 handler) {
			this.handler = handler;
		}

		@Override
		public final void register(String key, ColorValue value) {
			// The key is ignored; the value is stored at whatever position the last init set.
			this.handler.setValue(this.position, value);
		}

		@Override
		public final ColorValue resolve(String key) {
			return this.handler.getValue(key);
		}

		@Override
		public final Theme getTheme() {
			return this.handler.getContext();
		}
	}

	public GradientStopHandler(Handler2 values) {
		super(new Delegate(values));
	}

	@Override
	public final void init(String nsUri, Attributes attr, XmlParser p) throws ParseException3 {
		String posValue = getAttribute(attr, "pos", p);
		// Without a pos attribute, position keeps its previous value, which is zero for a new
		// Delegate.
		if (posValue != null) {
			((Delegate)this.resolver).position = Integer.parseInt(posValue);
		}
		super.init(nsUri, attr, p);
	}

	@Override
	public final boolean allowsChildren() {
		return false;
	}

	@Override
	public final String getTagName() {
		return "gs";
	}
}
