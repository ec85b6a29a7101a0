package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_ColorPreset {
	public List<ElementHandler> children;
	public int value;
}
