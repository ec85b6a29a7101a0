/*
 * Builds a 2D surface chart group from a wireframe flag, repeated series, band formats, repeated
 * axis ids and an extension list. It mirrors Surface3DChartElement child for child. Attributes are
 * ignored, and names outside the set throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurfaceChartElement extends ElementHandler {
	public IgnoredLeafElement wireframe;
	public List<SurfaceSerElement> series;
	public BandFormatsParser bandFormats;
	public List<IdElement> axIds;
	public ExtensionListElement extensionList;

	/**
	 * Both lists start empty at construction, so a group without series or axis ids still exposes
	 * non-null lists.
	 */
	public SurfaceChartElement() {
		series = new ArrayList<SurfaceSerElement>();
		axIds = new ArrayList<IdElement>();
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		if ("wireframe".equals(name)) {
			return this.wireframe = new IgnoredLeafElement();
		}
		// Every ser child adds its own handler, so list positions follow document order rather
		// than any idx value inside the series.
		if ("ser".equals(name)) {
			SurfaceSerElement serElement = new SurfaceSerElement();
			this.series.add(serElement);
			return serElement;
		}
		// A later bandFmts replaces the stored handler, and wireframe behaves the same way.
		if ("bandFmts".equals(name)) {
			return this.bandFormats = new BandFormatsParser();
		}
		// Two axId children give axIds a size of 2, and duplicates are kept.
		if ("axId".equals(name)) {
			IdElement idElement = new IdElement();
			this.axIds.add(idElement);
			return idElement;
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_SurfaceChart' sholdn't have child element '"+ name + "'!");
	}
}
