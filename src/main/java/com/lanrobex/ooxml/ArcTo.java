package com.lanrobex.ooxml;

/** a:arcTo as written by the preset shapes. */
public class ArcTo extends ArcTo3 {
	public ArcTo(double wR, double hR, double stAng, double swAng) {
		super(wR, hR, stAng, swAng);
	}
}
