/*
 * Gathers background fill styles as a list of handlers, one per fill child, in document order.
 * Each of the six fill kinds creates its own handler type, appends it and returns it, so a style's
 * list index is its position among the fill children. Any other child name throws a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BackgroundFillStyleList extends ElementHandler {

	/**
	 * Holds mixed handler types, so readers must check each entry's class to know which kind of
	 * fill it is.
	 */
	public List<ElementHandler> fills = new ArrayList<ElementHandler>();

	@Override
	public final ElementHandler createChild(final String child) {
		
		if ("noFill".equals(child)) {
			final NoFillPropertiesHandler elem = new NoFillPropertiesHandler();
			this.fills.add(elem);
			return elem;
		} else if ("solidFill".equals(child)) {
			final SolidColorFill elem = new SolidColorFill();
			this.fills.add(elem);
			return elem;
		} else if ("gradFill".equals(child)) {
			final GradientFillProperties elem = new GradientFillProperties();
			this.fills.add(elem);
			return elem;
		} else if ("blipFill".equals(child)) {
			final BlipFillProperties elem = new BlipFillProperties();
			this.fills.add(elem);
			return elem;
		} else if ("pattFill".equals(child)) {
			final PatternFill elem = new PatternFill();
			this.fills.add(elem);
			return elem;
		} else if ("grpFill".equals(child)) {
			final GroupFillPropertiesHandler elem = new GroupFillPropertiesHandler();
			this.fills.add(elem);
			return elem;
		} else {
			throw new RuntimeException(
					"Element 'CT_BackgroundFillStyleList' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
