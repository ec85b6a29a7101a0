package com.lanrobex.ooxml;

/**
 * An a:prstGeom as a node of the shape-properties model: the preset name (prst) and its adjust
 * list (avLst). The geometry it stands for is built by PresetShapeFactory from both.
 */
public class PresetGeometry extends ModelElement {
	public String prst;
	public GeomGuideListElement adjusts;

	public void addChild(GeomGuideListElement avLst) {
		adjusts = avLst;
	}

	/** The preset's geometry with the avLst constants applied. */
	public ShapeGeometry getGeometry() {
		return PresetShapeFactory.createWithAdjusts(prst, adjusts != null ? adjusts.constants() : null);
	}
}
