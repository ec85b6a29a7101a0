package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An a:avLst or a:gdLst: the guides in document order. */
public class GeomGuideListElement {
	public String name;
	public final List<GuideEntry> guides = new ArrayList<GuideEntry>();

	public void setName(String name) {
		this.name = name;
	}

	public void addChild(GuideEntry entry) {
		guides.add(entry);
	}

	/** The guides whose formula is a constant ("val N"), by name; the others are skipped. */
	public Map<String, Double> constants() {
		Map<String, Double> values = new HashMap<String, Double>();
		for (GuideEntry g : guides) {
			if (g.name == null || g.fmla == null) {
				continue;
			}
			String[] parts = g.fmla.trim().split("\\s+");
			if (parts.length == 2 && "val".equals(parts[0])) {
				try {
					values.put(g.name, Double.valueOf(parts[1]));
				} catch (NumberFormatException e) {
					// not a constant
				}
			}
		}
		return values;
	}
}
