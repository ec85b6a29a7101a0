/*
 * Parses a chart's 3D view settings: the rotations, the height and depth percentages, right-angle
 * axes, perspective and extensions. Each of the seven known children creates a fresh handler that
 * is stored in its field and returned. A repeat replaces the earlier one, unknown names throw, and
 * attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class View3D extends ElementHandler {

	public RotationXElement rotationX;
	public HeightPercentElement heightPercent;
	public RotationYElement rotationY;
	public DepthPercentElement depthPercent;
	/**
	 * rAngAx is handed to an IgnoredLeafElement rather than to a typed handler.
	 */
	public IgnoredLeafElement rightAngleAxes;
	public PerspectiveElement perspective;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		// The names are distinct, so for each child exactly one branch or the final throw runs.
		if ("rotX".equals(child)) {
			this.rotationX = new RotationXElement();
			return this.rotationX;
		} else if ("hPercent".equals(child)) {
			this.heightPercent = new HeightPercentElement();
			return this.heightPercent;
		} else if ("rotY".equals(child)) {
			this.rotationY = new RotationYElement();
			return this.rotationY;
		} else if ("depthPercent".equals(child)) {
			this.depthPercent = new DepthPercentElement();
			return this.depthPercent;
		} else if ("rAngAx".equals(child)) {
			this.rightAngleAxes = new IgnoredLeafElement();
			return this.rightAngleAxes;
		} else if ("perspective".equals(child)) {
			this.perspective = new PerspectiveElement();
			return this.perspective;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionListElement();
			return this.extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_View3D' sholdn't have child element '" + child
							+ "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
