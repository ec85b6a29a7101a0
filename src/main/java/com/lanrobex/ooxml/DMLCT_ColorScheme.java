package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_ColorScheme {
	public List<ElementHandler> children;
	public int[] hexValue;
}
