package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_ColorHex {
	public List<ElementHandler> children;
	public Object hexValue;
}
