package com.lanrobex.ooxml;

import java.util.List;

public class DMLCT_Color {
	public float blue;
	public List<ElementHandler> children;
	public int green;
	public int red;
}
