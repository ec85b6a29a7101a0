package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the geometry for a DrawingML preset name (a:prstGeom@prst). Names with no shape class
 * here give null; callers then fall back to "Rect".
 */
public class PresetShapeFactory {
	private static final Map<String, Class<? extends ShapeGeometry>> SHAPES = new HashMap<String, Class<? extends ShapeGeometry>>();
	static {
		SHAPES.put("rect", ShapeGeometry.class);
		SHAPES.put("can", CanShape.class);
		SHAPES.put("cube", CubeShape.class);
		SHAPES.put("lightningBolt", LightningShape.class);
		SHAPES.put("star10", DecagonShape.class);
		SHAPES.put("star12", DodecagonShape.class);
		SHAPES.put("star16", HexadecagonShape.class);
		SHAPES.put("star24", DecagonPreset.class);
		SHAPES.put("snip1Rect", PentagonPreset.class);
	}

	public static ShapeGeometry create(String name) {
		return createWithAdjusts(name, null);
	}

	public static ShapeGeometry createWithAdjusts(String name, Map<String, Double> adjusts) {
		if (name == null) {
			return null;
		}
		Class<? extends ShapeGeometry> type = SHAPES.get(name);
		if (type == null) {
			// prst values are lower camel case; other spellings ("Rect") are matched case-blind.
			for (Map.Entry<String, Class<? extends ShapeGeometry>> e : SHAPES.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					type = e.getValue();
				}
			}
		}
		if (type == null) {
			return null;
		}
		try {
			if (adjusts != null && !adjusts.isEmpty()) {
				try {
					return type.getConstructor(Map.class).newInstance(adjusts);
				} catch (NoSuchMethodException e) {
					// this shape has no adjust values
				}
			}
			return type.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
