package com.lanrobex.ooxml;

/** Two ints read together (a shape's x and y offset). */
public class ValuePair {
	public int first;
	public int second;
}
