package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** Handler of InkML's canvasTransform: the mappings from a context's trace space to the canvas. */
public class CanvasTransform extends ElementHandler {
	public final List<Mapping> mappings = new ArrayList<Mapping>();

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		if ("mapping".equals(localName) && isNamespace("http://www.w3.org/2003/InkML", namespace)) {
			Mapping mapping = new Mapping();
			mappings.add(mapping);
			return mapping;
		}
		return super.createChild(namespace, localName);
	}
}
