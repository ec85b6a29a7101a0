package com.lanrobex.ooxml;

import java.util.Vector;

/**
 * A fill read from a theme style list or a theme run: type 0 is solid with its one color; the
 * other types may carry their colors in colors (a gradient's stops) or none at all.
 */
public class FillStyle extends ModelElement {
	public int type;
	public ColorValue color;
	public Vector<ColorValue> colors;
}
