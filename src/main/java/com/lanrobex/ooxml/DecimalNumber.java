package com.lanrobex.ooxml;

/** A number-valued element read into a tree (w:hMerge as TcPrHandler takes it, gridBefore, ...): its value. */
public class DecimalNumber extends ModelElement {
	public String value;
}
