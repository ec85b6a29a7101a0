package com.lanrobex.ooxml;

import java.util.Map;

/**
 * A DrawingML guide formula (a:gd@fmla, e.g. "+- w 0 adj"). Guides are evaluated in
 * document order, each seeing the ones before it by name; angles are in 60000ths of a degree.
 */
public abstract class GeomFormula {
	/** The value for a shape of size w x h, given the guides (and adjusts) computed so far. */
	public abstract double evaluate(Map<String, Double> guides, double w, double h);

	/** An angle in 60000ths of a degree, in radians. */
	static double radians(double angle) {
		return Math.toRadians(angle / 60000d);
	}

	/** An angle in radians, in 60000ths of a degree. */
	static double angle(double radians) {
		return Math.toDegrees(radians) * 60000d;
	}
}
