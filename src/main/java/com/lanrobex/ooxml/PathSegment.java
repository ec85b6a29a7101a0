package com.lanrobex.ooxml;

/** One drawing command of a geometry path (DrawingML a:path children). */
public abstract class PathSegment implements Cloneable {
	@Override
	public PathSegment clone() {
		try {
			return (PathSegment) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
