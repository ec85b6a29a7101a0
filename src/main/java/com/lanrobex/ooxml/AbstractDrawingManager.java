package com.lanrobex.ooxml;

/** The drawing of a sheet, to which loaders add its pictures and charts. */
public abstract class AbstractDrawingManager {
	public Sheet owner;

	public abstract void addShape(Object shape);
}
