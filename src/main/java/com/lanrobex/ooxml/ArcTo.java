package com.lanrobex.ooxml;

/** a:arcTo as written by the preset shapes. */
public class ArcTo extends ArcToSegment {
	public ArcTo(double wR, double hR, double stAng, double swAng) {
		super(wR, hR, stAng, swAng);
	}
}
