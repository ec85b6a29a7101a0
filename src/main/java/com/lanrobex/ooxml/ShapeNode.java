package com.lanrobex.ooxml;

import java.util.Map;

/** A VML shape handed to the geometry and transform builders: its element kind and its attributes. */
public class ShapeNode {
	public Map<String,Object> attributes;
	public ShapeType shapeType;
	public ShapeType type;
	public ShapeNode(ShapeType kind, Map<String,Object> attributes) {
		this.type = kind;
		this.shapeType = kind;
		this.attributes = attributes;
	}
}
