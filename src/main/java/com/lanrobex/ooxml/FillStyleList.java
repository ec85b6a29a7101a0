/*
 * Collects fill-style children of six kinds into one shared list typed as ElementHandler, in
 * document order. Callers must test each entry's runtime class to know which fill it is. No
 * attributes are read, and other tags throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FillStyleList extends ElementHandler {
	/**
	 * Unlike the classes with one field per kind, this list keeps the order across kinds:
	 * solidFill followed by gradFill gives a SolidColorFill at index 0 and a
	 * GradientFillProperties at index 1.
	 */
	public List<ElementHandler> fillStyles = new ArrayList<>();

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		if ("noFill".equals(tagName)) {
			NoFillPropertiesHandler ret = new NoFillPropertiesHandler();
			fillStyles.add(ret);
			return ret;
		} else if ("solidFill".equals(tagName)) {
			SolidColorFill ret = new SolidColorFill();
			fillStyles.add(ret);
			return ret;
		} else if ("gradFill".equals(tagName)) {
			GradientFillProperties ret = new GradientFillProperties();
			fillStyles.add(ret);
			return ret;
		} else if ("blipFill".equals(tagName)) {
			BlipFillProperties ret = new BlipFillProperties();
			fillStyles.add(ret);
			return ret;
		} else if ("pattFill".equals(tagName)) {
			PatternFill ret = new PatternFill();
			fillStyles.add(ret);
			return ret;
		} else if ("grpFill".equals(tagName)) {
			GroupFillPropertiesHandler ret = new GroupFillPropertiesHandler();
			fillStyles.add(ret);
			return ret;
		} else {
			throw new RuntimeException("Element 'CT_FillStyleList' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
