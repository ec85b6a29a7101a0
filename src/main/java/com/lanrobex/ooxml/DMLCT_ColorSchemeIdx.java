package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_ColorSchemeIdx {
	public List<ElementHandler> children;
	public int value;
}
