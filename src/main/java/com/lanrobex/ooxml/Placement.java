package com.lanrobex.ooxml;

/** How a slide shape is placed; Automatic unless the shape says otherwise. */
public class Placement {
	public static final Placement Automatic = new Placement();
}
