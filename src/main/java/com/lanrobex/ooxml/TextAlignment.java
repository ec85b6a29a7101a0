package com.lanrobex.ooxml;

import java.util.ArrayList;

/** A paragraph's w:tabs read into a tree: its tab stops in order. */
public class TextAlignment extends ModelElement {
	public java.util.List<TabStopElement> tabs = new ArrayList<TabStopElement>();

	public void addChild(TabStopElement tab) {
		super.addChild(tab);
		tabs.add(tab);
	}
}
