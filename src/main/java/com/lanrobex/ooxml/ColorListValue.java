package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** A list of colours as a property (the presentation's most recently used colours). */
public class ColorListValue implements Property {
	private final List<Color2> colors;

	@SuppressWarnings("unchecked")
	public ColorListValue(ArrayList colors) {
		this.colors = new ArrayList<Color2>(colors);
	}

	public List<Color2> getColors() {
		return colors;
	}

	@Override
	public boolean isEqualTo(Property other) {
		if (!(other instanceof ColorListValue) || ((ColorListValue) other).colors.size() != colors.size()) {
			return false;
		}
		for (int i = 0; i < colors.size(); i++) {
			if (!colors.get(i).isEqualTo(((ColorListValue) other).colors.get(i))) {
				return false;
			}
		}
		return true;
	}
}
