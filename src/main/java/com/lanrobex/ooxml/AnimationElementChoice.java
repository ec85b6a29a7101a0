/*
 * Records which graphic an animation element points at: a dgm child fills diagram and a chart
 * child fills chart, each returned as that child's handler. Any other child throws, and attributes
 * are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationElementChoice extends ElementHandler {

	public DiagramAnimation diagram;
	public ChartAnimation chart;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("dgm".equals(child)) {
			this.diagram = new DiagramAnimation();
			return this.diagram;
		} else if ("chart".equals(child)) {
			this.chart = new ChartAnimation();
			return this.chart;
		} else {
			throw new RuntimeException(
					"Element 'CT_AnimationElementChoice' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
