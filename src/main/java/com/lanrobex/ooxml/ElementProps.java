package com.lanrobex.ooxml;

import java.util.List;

/** The properties of an equation element: its control and character properties, and for a chart, its number series. */
public class ElementProps {
	public CharProps b;
	public CharProps base;
	public CharProps controlProperties;
	public DefaultStyle properties;
	public CharProps textStyle;
	public List<DataList<NumberData>> values;
}
