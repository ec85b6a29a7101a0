/*
 * Parses an AlternateContent element into its Choice handlers and its Fallback handler. Any other
 * child name throws a RuntimeException, and readAttributes ignores all attributes.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the Markup Compatibility AlternateContent element; collects its choices and its fallback.
 */
public final class AlternateContent extends ElementHandler {

	public AlternateFallback fallback;
	/**
	 * Starts with zero capacity and grows as Choice elements arrive; list order matches document
	 * order.
	 */
	public List<AlternateChoice> choices = new ArrayList<AlternateChoice>(0);

	@Override
	public final ElementHandler createChild(String child) {
		if ("Choice".equals(child)) {
			final AlternateChoice choice = new AlternateChoice();
			choices.add(choice);
			return choice;
		} else if ("Fallback".equals(child)) {
			// A second Fallback replaces the first.
			fallback = new AlternateFallback();
			return fallback;
		} else {
			throw new RuntimeException("Element 'CT_AlternateContent' sholdn't have child element '" + child + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes atts) throws SAXException {
	}

}
