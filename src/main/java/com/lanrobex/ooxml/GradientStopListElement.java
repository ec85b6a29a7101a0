package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** An a:gsLst: the gradient stops (a:gs, each a FillGroup named by its pos) in document order. */
public class GradientStopListElement extends ModelElement {
	public List<FillGroup> stops = new ArrayList<FillGroup>();

	public void addChild(FillGroup stop) {
		super.addChild(stop);
		stops.add(stop);
	}
}
