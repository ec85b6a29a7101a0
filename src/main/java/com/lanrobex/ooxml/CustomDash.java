package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

/** a:custDash: its dash stops in order, each as a point of (d, sp), the raw attribute strings. */
public class CustomDash extends ModelElement {
	public List<PointValue> stops;
	public CustomDash() {
		
	}
	public void add(DashStop stop) {
		if (stops == null) {
			stops = new ArrayList<PointValue>();
		}
		PointValue point = new PointValue();
		point.x = stop.d;
		point.y = stop.sp;
		stops.add(point);
	}
}
