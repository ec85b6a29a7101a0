package com.lanrobex.ooxml;

/** A mutable int. */
public class IntHolder {
	public int value;
}
