package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_ColorHSL {
	public List<ElementHandler> children;
	public int hue;
	public int luminance;
	public int saturation;
}
