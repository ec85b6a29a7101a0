package com.lanrobex.ooxml;

/** A shape geometry given as the nine points (x1, y1 to x9, y9) of its preset path, which the VML and binary writers write out for an arc (shape type 19). */
public class PresetPath extends ShapeBase {
	public double x1;
	public double x2;
	public double x3;
	public double x4;
	public double x5;
	public double x6;
	public double x7;
	public double x8;
	public double x9;
	public double y1;
	public double y2;
	public double y3;
	public double y4;
	public double y5;
	public double y6;
	public double y7;
	public double y8;
	public double y9;
}
