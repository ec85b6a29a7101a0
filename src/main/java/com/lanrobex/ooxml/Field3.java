package com.lanrobex.ooxml;

/** w:br of a run read into a tree (BrHandler): the break type. */
public class Field3 extends ModelElement {
	public String type;
}
