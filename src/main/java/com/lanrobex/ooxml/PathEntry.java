package com.lanrobex.ooxml;

/** A named value of a model: a VML formula (its eqn), an element tag. */
public class PathEntry {
	public String name;
	public String value;
}
