/*
 * Holds a shape geometry named by a preset and an optional map of adjust values, built through
 * PresetShapeFactory. The public constructors build the geometry straight away. getGeometry
 * rebuilds it if it is null and falls back to "Rect" when the factory returns nothing. isEqualTo
 * and toString look only at the name and the adjusts, never at the geometry itself. copy gives new
 * name and adjust objects, or a clone of the geometry when there is no name.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A geometry given by a preset shape name and optional adjust values.
 */
public class PresetGeometry3 extends Geometry {

	private ShapeGeometry geometry;
	private String name;
	private Map<String, Double> adjusts;

	@Override
	public final Geometry copy() throws CloneNotSupportedException {
		// Name and adjusts are copied and the geometry is rebuilt by the constructor. An instance
		// made only from a geometry has no name and copies a clone of its geometry.
		if (name != null && adjusts == null) {
			String NewName = new String(name);
			return new PresetGeometry3(NewName);
		} else if (name != null && adjusts != null) {
			String NewName = new String(name);
			Map<String, Double> NewAdjusts = new HashMap<String, Double>();
			for (String key : adjusts.keySet()) {
				Double doubleValue = adjusts.get(key);
				String NewKey = new String(key);
				Double value = new Double(doubleValue.doubleValue());
				NewAdjusts.put(NewKey, value);
			}
			return new PresetGeometry3(NewName, NewAdjusts);
		}
		// This path is reached when name is null, which happens for instances made from a geometry
		// alone; the copy wraps a clone of that geometry.
		return new PresetGeometry3(getGeometry().clone());
	}

	public static PresetGeometry3 createRect() {
		return new PresetGeometry3(PresetShapeFactory.create("Rect"));
	}

	public PresetGeometry3(String name) {
		this.name = name;
		this.geometry = PresetShapeFactory.create(this.name);
	}

	public PresetGeometry3(NamedMapValue preset) {
		// The preset's name and axes become this instance's name and adjusts.
		this(preset.getName(), preset.getAxes());
	}

	public PresetGeometry3(String name, Map<String, Double> adjusts) {
		this.name = name;
		this.adjusts = adjusts;
		this.geometry = PresetShapeFactory.createWithAdjusts(this.name,
				this.adjusts);
	}

	/**
	 * An instance made this way keeps name and adjusts null.
	 */
	private PresetGeometry3(ShapeGeometry geometry) {
		this.geometry = geometry;
	}

	@CheckForNull
	public final Map<String, Double> getAdjusts() {
		return adjusts;
	}

	public final String getName() {
		return name;
	}

	@Override
	public final ShapeGeometry getGeometry() {
		if (geometry == null) {
			if (name != null && adjusts == null) {
				geometry = PresetShapeFactory.create(name);
			} else if (name != null && adjusts != null) {
				geometry = PresetShapeFactory.createWithAdjusts(name, adjusts);
			}

			// This covers a null name and a factory that returned null, so the method never
			// returns null.
			if (geometry == null) {
				// Problem in loading shape properties. Use rectangle
				// geometry.
				geometry = PresetShapeFactory.create("Rect");
			}
		}

		return geometry;
	}

	@Override
	public final boolean isEqualTo(PropertyValue p) {
		if (PresetGeometry3.class.isInstance(p)) {
			PresetGeometry3 pg = (PresetGeometry3) p;
			// Two null names count as equal. Adjusts are compared with Map.equals, so a null map
			// and an empty map differ, and any two instances made from geometry alone compare
			// equal.
			boolean sameName = pg.name == null ? name == null : pg.name
					.equals(name);
			boolean sameAdjusts = pg.adjusts == null ? adjusts == null
					: pg.adjusts.equals(adjusts);
			if (sameName && sameAdjusts) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PresetGeometryProperty: [");
		sb.append("name: " + name);
		if (adjusts != null) {
			sb.append(", adjusts: {");
			Iterator<String> iter = adjusts.keySet().iterator();
			// index counts the entries so no comma follows the last one, as in
			// "PresetGeometryProperty: [name: x, adjusts: {a=1.0, b=2.0}]".
			int index = 0;
			int size = adjusts.size();
			while (iter.hasNext()) {
				String key = iter.next();
				Double value = adjusts.get(key);
				sb.append(key + "=" + value);
				if (index != size - 1) {
					sb.append(", ");
				}
				index++;
			}
			sb.append("}");
		}
		sb.append("]");
		return sb.toString();
	}

}
