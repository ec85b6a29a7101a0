package com.lanrobex.ooxml;

/** A radar chart (c:radarChart): its series' values around one spoke per category. */
public class RadarModel extends ChartShape {
	protected RadarModel(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}
}
