package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** An a:gsLst: the gradient stops (a:gs, each a GradientStopElement named by its pos) in document order. */
public class GradientStopListElement extends ModelElement {
	public List<GradientStopElement> stops = new ArrayList<GradientStopElement>();

	public void addChild(GradientStopElement stop) {
		super.addChild(stop);
		stops.add(stop);
	}
}
