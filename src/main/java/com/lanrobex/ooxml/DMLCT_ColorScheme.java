package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers. */
public class DMLCT_ColorScheme {
	public List<ElementHandler> children;
	public int[] hexValue;
}
