package com.lanrobex.ooxml;

/** w:cnfStyle read into a tree (CnfStyleTreeHandler): its conditional-format bit string (value). */
public class CnfStyleElement extends ModelElement {
	public String value;
}
