package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The bullet tables of the texts of each slide (by slide id), as the PowerPoint 2000 extension data gives them. */
public class SlideBulletTables {
	private final Map<Integer, List<TriplesRecord>> bySlide = new HashMap<Integer, List<TriplesRecord>>();

	/** The bullet table of the text at index of the slide slideId, or null. */
	public TriplesRecord resolve(int index, int slideId) {
		List<TriplesRecord> tables = bySlide.get(slideId);
		return tables != null && index >= 0 && index < tables.size() ? tables.get(index) : null;
	}
}
