package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The bullet tables of the texts of each slide (by slide id), as the PowerPoint 2000 extension data gives them. */
public class ThemeOverrides {
	private final Map<Integer, List<TriplesRecord>> bySlide = new HashMap<Integer, List<TriplesRecord>>();

	/** The bullet table of text p0 of slide p1, or null. */
	public TriplesRecord resolve(int p0, int p1) {
		List<TriplesRecord> tables = bySlide.get(p1);
		return tables != null && p0 >= 0 && p0 < tables.size() ? tables.get(p0) : null;
	}
}
