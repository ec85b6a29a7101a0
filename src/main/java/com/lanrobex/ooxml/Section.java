package com.lanrobex.ooxml;

/** w:cnfStyle read into a tree (CnfStyleTreeHandler): its conditional-format bit string (value). */
public class Section extends Element2 {
	public String value;
}
