package com.lanrobex.ooxml;

/** Skeleton from its callers. */
public class GradientFillChild extends Element2 {
	public Integer angle;
	public String scaled;
}
