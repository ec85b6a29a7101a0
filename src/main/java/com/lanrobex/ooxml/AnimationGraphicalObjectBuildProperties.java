/*
 * Holds the build settings of an animated graphic: a bldDgm or a bldChart child, each stored in
 * its field and returned to parse that child. Other children throw a RuntimeException, and no
 * attributes are read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AnimationGraphicalObjectBuildProperties extends
		ElementHandler {

	public DiagramBuild diagramBuild;
	public ChartBuild chartBuild;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("bldDgm".equals(child)) {
			this.diagramBuild = new DiagramBuild();
			return this.diagramBuild;
		} else if ("bldChart".equals(child)) {
			this.chartBuild = new ChartBuild();
			return this.chartBuild;
		} else {
			throw new RuntimeException(
					"Element 'CT_AnimationGraphicalObjectBuildProperties' sholdn't have child element '"
							+ child + "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
