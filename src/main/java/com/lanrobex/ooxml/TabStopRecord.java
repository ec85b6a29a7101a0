package com.lanrobex.ooxml;

/** The tab stops of a binary presentation's paragraph formatting (TabStops, MS-PPT 2.9.23). */
public class TabStopRecord {
	private final PairArray tabs;

	public TabStopRecord(PairArray tabs) {
		this.tabs = tabs;
	}

	public short getCount() {
		return tabs == null ? 0 : tabs.getCount();
	}

	public TabRecord[] getStops() {
		TabRecord[] stops = new TabRecord[getCount()];
		for (int i = 0; i < stops.length; i++) {
			stops[i] = new TabRecord(tabs.getPairs()[i]);
		}
		return stops;
	}
}
