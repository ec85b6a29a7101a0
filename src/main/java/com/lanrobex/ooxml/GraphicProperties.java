package com.lanrobex.ooxml;

/** A pic:pic as PictureElement gathers it: its blip fill (shapeBase), its spPr and the locks of its extension list. */
public class GraphicProperties extends ModelElement {
	public Extension extension;
	public BlipFillElement shapeBase;
	public ShapePropertiesElement shapeProps;

	@Override
	public void addChild(ModelElement child) {
		super.addChild(child);
		if (child instanceof BlipFillElement) {
			shapeBase = (BlipFillElement) child;
		} else if (child instanceof ShapePropertiesElement) {
			shapeProps = (ShapePropertiesElement) child;
		}
	}

	/** The picture's extension list: the locks it carries. */
	public static class Extension {
		public Locks locks;
	}
	public static class Locks {
		public ExtLockFlags extLocks;
	}
}
