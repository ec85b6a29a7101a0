package com.lanrobex.ooxml;

/** The shape a path gradient spreads from its focus: a circle, a rectangle or the shape itself. */
public enum ShapeKind {
	Circle, Rectangle, Shape
}
