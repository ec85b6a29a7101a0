package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers. */
public class DMLCT_ColorHex {
	public List<ElementHandler> children;
	public Object hexValue;
}
