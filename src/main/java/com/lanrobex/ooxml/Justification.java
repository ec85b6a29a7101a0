package com.lanrobex.ooxml;

/**
 * A justification: w:jc of table properties read into a tree, and the four of an equation
 * (center, centerGroup, left, right).
 */
public class Justification extends TableAlignment {
	public static final Justification center = of("center");
	public static final Justification centerGroup = of("centerGroup");
	public static final Justification left = of("left");
	public static final Justification right = of("right");

	private static Justification of(String value) {
		Justification j = new Justification();
		j.value = value;
		return j;
	}
}
