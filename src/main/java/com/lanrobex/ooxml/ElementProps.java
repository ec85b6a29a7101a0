package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ElementProps {
	public CharProps b;
	public CharProps base;
	public CharProps controlProperties;
	public DefaultStyle properties;
	public CharProps textStyle;
	public List<DataList<NumberData>> values;
}
