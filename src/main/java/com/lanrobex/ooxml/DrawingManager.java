package com.lanrobex.ooxml;

import com.lanrobex.internal.DrawingObject;

import java.util.ArrayList;
import java.util.List;

/** The drawing of a sheet: its objects in the order they were added. */
public class DrawingManager extends AbstractDrawingManager {
	public List<DrawingObject> objects = new ArrayList<DrawingObject>();

	DrawingManager(Sheet owner) {
		this.owner = owner;
	}

	@Override
	public void addShape(Object shape) {
		if (shape instanceof PictureEntry) {
			((PictureEntry) shape).sheet = owner;
		}
		objects.add((DrawingObject) shape);
	}
}
