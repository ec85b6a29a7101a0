package com.lanrobex.ooxml;

/** A mutable float. */
public class FloatHolder {
	public float value;
}
