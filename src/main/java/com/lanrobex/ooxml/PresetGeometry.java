package com.lanrobex.ooxml;

import java.util.List;

/**
 * An a:prstGeom: a preset name (prst) and its adjust list. A plain instance draws the preset the
 * factory builds for prst; the preset shape classes extend it and draw themselves.
 */
public class PresetGeometry extends ShapeBase {
	public String prst;
	public String name;
	public GuideList2 adjusts;
	private ShapeGeometry resolved;

	public PresetGeometry() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addChild(GuideList2 avLst) {
		adjusts = avLst;
		resolved = null;
	}

	private ShapeGeometry resolve() {
		if (resolved == null) {
			resolved = PresetShapeFactory.createWithAdjusts(prst, adjusts != null ? adjusts.constants() : null);
		}
		resolved.setSize(width, height);
		return resolved;
	}

	@Override
	public Rect2 getBounds() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public Rectangle getTextRect() {
		return getClass() == PresetGeometry.class ? resolve().getTextRect() : getBounds();
	}

	@Override
	public List<? extends Path2> getPaths() {
		return getClass() == PresetGeometry.class ? resolve().getPaths() : super.getPaths();
	}
}
