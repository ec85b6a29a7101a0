package com.lanrobex.ooxml;

/** The size a writer wrote, or the value a reader found, as an int property (null for none). */
public class Result {
	public IntValue2 result;
}
