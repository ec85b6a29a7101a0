package com.lanrobex.ooxml;

/** Where a shape view's data comes from: the shape's data, and its parent's source. */
public interface ShapeSource<T> {
	Object getData();
	ShapeSource<ShapeData> getParentSource();
}
